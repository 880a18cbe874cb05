/*
 * With a German locale and a config from AnalyticsHost that sets nothing about GDPR, the bridge
 * reports GDPR as applicable from the device's country alone.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeGdprCountryTest {

    @Test
    @Config(qualifiers = "de-rDE")
    fun gdprAppliesByTheDevicesCountryWhenTheConfigSaysNothing() {
        AnalyticsHost().init()
        assertTrue(SayKitBridge.isGdprApplicable())
    }
}

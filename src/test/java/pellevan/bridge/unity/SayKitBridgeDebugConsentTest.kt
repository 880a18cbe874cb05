/*
 * Drives the debug menu's GDPR switch and checks that the bridge's consent status follows it both
 * ways. The starting state is read rather than assumed, so the test holds whichever default the
 * host sets up.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pellevan.bridge.unity.DebugScreens.idle
import pellevan.bridge.unity.DebugScreens.row
import pellevan.saykit.feature.debug.DebugMenuActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugConsentTest {
    /**
     * Runs AnalyticsHost's init before building the menu, then drains pending main-thread work
     * with idle so the first screen is drawn before rows are looked up.
     */
    private fun menu(): DebugMenuActivity {
        AnalyticsHost().init()
        return Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get().also { idle() }
    }

    @Test
    fun applicationSettingsSwitchGrantsTheConsentAndTakesItBack() {
        val menu = menu()
        row(menu, "Application settings").performClick()
        idle()
        val granted = SayKitBridge.getGdprStatus()
        row(menu, "GDPR consent").performClick()
        idle()
        // One click flips the status and a second click restores it, so the second assertion
        // compares against the value read before either click.
        assertEquals(!granted, SayKitBridge.getGdprStatus())
        row(menu, "GDPR consent").performClick()
        idle()
        assertEquals(granted, SayKitBridge.getGdprStatus())
    }
}

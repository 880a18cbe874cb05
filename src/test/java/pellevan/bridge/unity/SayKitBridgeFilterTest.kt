/*
 * Checks how the remote config's analytic_log_filter and analytic_log_level decide which events
 * are tracked. With level 0, a filter entry of 0 blocks cheat, while fair, which has no entry,
 * still goes out. EventPolicy then answers the same questions directly, and the debug menu's track
 * level takes the place of the configured level.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pellevan.saykit.core.AppDependencies
import pellevan.saykit.core.EventPolicy
import pellevan.saykit.core.LogLevel
import pellevan.saykit.core.RemoteConfigManager

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeFilterTest {

    @Test
    fun theConfigsFilterEntryDecidesOverTheLevelAndZeroDenies() {
        val host = AnalyticsHost("""{"runtime": {"analytic_log_level": 0, "analytic_log_filter": {"cheat": 0, "boss": 5}}}""")
        host.init()
        // Waits up to 100 rounds of 20 ms for the filter to arrive in the config, so the events
        // below are judged with it.
        repeat(100) { if (RemoteConfigManager.config.runtime.analytic_log_filter == null) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        SayKitBridge.trackEvent("cheat", 1, 0, 0, 0, null, null, null, null)
        SayKitBridge.trackEvent("fair", 2, 0, 0, 0, null, null, null, null)
        assertEquals(listOf("fair"), host.events(1).map { it["event"].asString })

        val policy = AppDependencies.eventLogger.value as EventPolicy
        assertTrue(policy.isEventAllowed("boss", LogLevel.Debug))
        // fair has no filter entry, so the level decides, and Verbose is refused at the configured
        // level; boss, with an entry of 5, passes at Debug.
        assertFalse(policy.isEventAllowed("fair", LogLevel.Verbose))
        // the debug menu's track level stands for the configured level
        AppDependencies.debugSettings.value.trackLevel.value = 2
        // Setting the track level to 2 lets fair through at Debug.
        assertTrue(policy.isEventAllowed("fair", LogLevel.Debug))
    }
}

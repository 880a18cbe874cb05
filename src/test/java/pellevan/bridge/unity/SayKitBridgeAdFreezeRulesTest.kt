/*
 * Calls AdFreezeTracker.restartTimer directly while changing runtime.ad_freeze_timeout. A value of
 * 0 gives no timer. Values under 10 give no timer and send one sk_exception per distinct value. 10
 * gives a job, and restarting with that job as the previous one cancels it. The test then shows
 * that the foreground flag turning false cancels the tracked interstitial job.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pellevan.saykit.core.AdFreezeTracker
import pellevan.saykit.core.AppDependencies
import pellevan.saykit.core.RemoteConfigManager

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeAdFreezeRulesTest {

    @Test
    fun theFreezeTimeoutIsOffAtZeroRejectedUnderTenOncePerValueAndARestartOrTheBackgroundStopsTheTimer() {
        val host = AdsHost("{}")
        val tracker = AdFreezeTracker(AppDependencies.adServicesProvider.value)
        val runtime = RemoteConfigManager.config.runtime
        runtime.ad_freeze_timeout = 0
        assertNull(AdFreezeTracker.restartTimer(tracker, null) {})
        runtime.ad_freeze_timeout = 5
        assertNull(AdFreezeTracker.restartTimer(tracker, null) {})
        // A second call with the same value 5 must not send another report. The count for 5 is
        // checked to be exactly one below.
        assertNull(AdFreezeTracker.restartTimer(tracker, null) {})
        runtime.ad_freeze_timeout = 7
        assertNull(AdFreezeTracker.restartTimer(tracker, null) {})
        runtime.ad_freeze_timeout = 10
        val first = AdFreezeTracker.restartTimer(tracker, null) {}!!
        // Passing first as the previous job is what cancels it, while the new job keeps running.
        val second = AdFreezeTracker.restartTimer(tracker, first) {}!!
        assertTrue(first.isCancelled && second.isActive)
        fun rejected(value: Int) = host.server.events().count { "sk_exception" in it && "ad_freeze_timeout: $value" in it }
        // The test waits for the report of 7, then expects exactly one for 5, though 5 was
        // rejected twice.
        host.await { rejected(7) == 1 }
        assertEquals(1, rejected(5))
        // the app going to the background stops a running timer
        val foreground = AppDependencies.appState.value.isForeground
        // The flag is set true first, so the later false is a real change that the collector
        // receives.
        foreground.value = true
        // Waiting for the subscriber count to rise proves the tracker is listening before the flag
        // flips.
        val subscribers = foreground.subscriptionCount.value
        tracker.startTracking()
        host.await { foreground.subscriptionCount.value > subscribers }
        tracker.interstitialJob = second
        foreground.value = false
        host.await { second.isCancelled }
    }
}

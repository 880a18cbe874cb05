/*
 * Sends events through the bridge to Facebook and Firebase and compares what the SDK handed to
 * each with the expected calls. Received collects those calls as text. The first take discards
 * what init produced, so the second returns only this test's calls. The last check shows that
 * Firebase's own default app was attempted.
 */
package pellevan.bridge.unity

import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import pellevan.saykit.core.AppDependencies
import standin.Received

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeFacebookFirebaseTest {

    @Test
    fun eventsReachFacebookAndFirebaseWithTheirValues() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        assertFalse(SayKitBridge.isFacebookSdkInitialized())
        SayKitBridge.initIfNeeded("{}", null)
        // Polls up to 100 times, 20 ms apart, draining the main looper each time, so init has
        // about two seconds to finish.
        repeat(100) { if (!SayKitBridge.isInitialized()) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        assertTrue(SayKitBridge.isFacebookSdkInitialized())
        Received.take()

        SayKitBridge.logFacebookEvent("fb_purchase", 0.1f, """{"level":3,"pack":"gems"}""")
        // Unparsable params are dropped, and the event keeps only the version entry that every
        // Facebook event here carries.
        SayKitBridge.logFacebookEvent("fb_open", 0f, "{not json")
        SayKitBridge.logFirebaseEvent("level_up", 2.5f, """{"level":3,"ratio":0.5,"hard":true}""")
        // Null params reach Firebase as null. For level_up, the nonzero value is added to the
        // params as value, here 2.5, and the keys appear in key order.
        SayKitBridge.logFirebaseEvent("tutorial_begin", 0f, null)
        SayKitBridge.setFirebaseUserProperty("cohort", "b")
        SayKitBridge.setFirebaseUID("uid-7")
        assertEquals("uid-7", AppDependencies.analytics.value.firebaseUID)
        assertEquals(listOf(
            "facebook logEvent fb_purchase 0.1 {level=3, pack=gems, version=a2}",
            "facebook logEvent fb_open 0.0 {version=a2}",
            "firebase logEvent level_up {hard=true, level=3, ratio=0.5, value=2.5}",
            "firebase logEvent tutorial_begin null",
            "firebase setUserProperty cohort b"), Received.take())
        // the real FirebaseApp was asked for the default app: without the game's google-services options it makes none
        assertTrue(ShadowLog.getLogsForTag("FirebaseApp").any { it.msg.startsWith("Default FirebaseApp failed to initialize because no default options") })
    }
}

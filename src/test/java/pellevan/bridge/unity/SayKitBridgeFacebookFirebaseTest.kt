package pellevan.bridge.unity

import androidx.startup.InitializationProvider
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pellevan.saykit.core.AppDependencies
import standin.Received

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeFacebookFirebaseTest {

    private fun storedEvent(name: String) = runBlocking {
        AppDependencies.analyticsStorage.value.getLatestEvents(100, emptyList())
            .map { JsonParser.parseString(String(it.body)).asJsonObject }
            .firstOrNull { it["event"].asString == name }
    }

    @Test
    fun eventsReachFacebookAndFirebaseWithTheirValues() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        assertFalse(SayKitBridge.isFacebookSdkInitialized())
        SayKitBridge.initIfNeeded("{}", null)
        repeat(100) { if (storedEvent("firebase_client_id") == null) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        assertTrue(SayKitBridge.isFacebookSdkInitialized())
        // init sends the Firebase app-instance id
        assertTrue(storedEvent("firebase_client_id")!!["extra1"].asString.matches(Regex("[0-9a-f]{32}")))
        Received.take()

        SayKitBridge.logFacebookEvent("fb_purchase", 0.1f, """{"level":3,"pack":"gems"}""")
        SayKitBridge.logFacebookEvent("fb_open", 0f, "{not json")
        SayKitBridge.logFirebaseEvent("level_up", 2.5f, """{"level":3,"ratio":0.5,"hard":true}""")
        SayKitBridge.logFirebaseEvent("tutorial_begin", 0f, null)
        SayKitBridge.setFirebaseUserProperty("cohort", "b")
        assertEquals(listOf(
            "facebook logEvent fb_purchase 0.1 {level=3, pack=gems, version=a2}",
            "facebook logEvent fb_open 0.0 {version=a2}",
            "firebase logEvent level_up {hard=true, level=3, ratio=0.5, value=2.5}",
            "firebase logEvent tutorial_begin null",
            "firebase setUserProperty cohort b"), Received.take())
    }
}

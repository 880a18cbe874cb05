/*
 * Checks the crash handler installed at startup. It chains to the previously installed handler.
 * Before init, crashes are stored under saykit_crashes in shared preferences and not sent. On
 * init, stored crashes are sent with their crash time and the preference is cleared. After init,
 * crashes are sent at once with param1 0 and are never stored.
 */
package pellevan.bridge.unity

import android.os.Looper
import androidx.startup.InitializationProvider
import com.google.gson.JsonObject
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

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeCrashCaptureTest {

    /**
     * Polls up to 250 times at 20 ms, about 5 s, idling the main looper each time so posted work
     * runs. It ends with an assertion of the condition.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(250) { if (condition()) return; Thread.sleep(20); ShadowLooper.idleMainLooper() }
        assertTrue(condition())
    }

    /**
     * Reads up to 100 stored analytics events, parses their bodies and keeps those named crash.
     */
    private fun crashEvents(): List<JsonObject> = runBlocking {
        AppDependencies.analyticsStorage.value.getLatestEvents(100, emptyList())
            .map { JsonParser.parseString(String(it.body)).asJsonObject }
            .filter { it["event"].asString == "crash" }
    }

    /**
     * Hands an exception straight to the default handler as if the main thread threw it; nothing
     * is actually thrown.
     */
    private fun crashOnMainThread(message: String) =
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Looper.getMainLooper().thread, IllegalStateException(message))

    @Test
    fun mainThreadCrashIsCachedUntilInitThenSentAtOnce() {
        val earlier = mutableListOf<Throwable>()
        // Installed before startup, so the test can see that the SDK's handler passes crashes on.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> earlier += e }
        // Runs the startup initializers under the SDK's authority, as at app launch.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        val preferences = AppDependencies.sharedPreferences.value

        // before init: kept in preferences, not sent; the handler installed before still gets it
        crashOnMainThread("before init")
        assertEquals("before init", earlier.single().message)
        waitFor { preferences.getString("saykit_crashes", "")!!.contains("before init") }
        assertEquals(emptyList<JsonObject>(), crashEvents())

        SayKitBridge.initIfNeeded("{}", null)
        waitFor { crashEvents().size == 1 }
        // Sending must also clear the stored crashes.
        waitFor { !preferences.contains("saykit_crashes") }
        val cached = crashEvents().single()
        assertEquals("before init", cached["extra1"].asString)
        // extra2 holds the stack trace text, starting with the exception's string form.
        assertTrue(cached["extra2"].asString.startsWith("java.lang.IllegalStateException: before init"))
        assertTrue(cached["param1"].asLong > 0)
        // The cached crash is tagged with the current session.
        assertEquals(SayKitBridge.getSessionId(), cached["tag"].asString)

        // once activated: sent at once, without the crash time, and never cached
        crashOnMainThread("after init")
        waitFor { crashEvents().size == 2 }
        // A crash sent directly has no crash time, so param1 is 0.
        assertEquals(0, crashEvents().single { it["extra1"].asString == "after init" }["param1"].asLong)
        assertFalse(preferences.contains("saykit_crashes"))
    }
}

/*
 * Checks, under Robolectric, that the SDK reports the music stream volume as sk_volume analytics
 * events, and that a runtime config flag turns that reporting off. Each test builds an
 * AnalyticsHost, initialises it, then reads back the events its server received, polling through
 * ServerSupport.await where an event is expected.
 */
package pellevan.bridge.unity

import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeVolumeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Parses every event body the server holds as a JSON object, keeps only those named sk_volume,
     * and returns their params in the order the server holds them.
     */
    private fun volumes(host: AnalyticsHost) = host.server.events().map { JsonParser.parseString(it).asJsonObject }
        .filter { it["event"].asString == "sk_volume" }.map { it.params }

    @Test
    fun theVolumeIsReportedAtStartAndOnEachChange() {
        // The volume is set before init, so the first report already sees 4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0)
        val host = AnalyticsHost()
        host.init()
        assertTrue(ServerSupport.await { volumes(host).isNotEmpty() })
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        // A change notification on the system settings URI is what prompts the second report here.
        app.contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
        assertTrue(ServerSupport.await { volumes(host).size >= 2 })
        // Exact equality also proves that no extra report arrived between the start value and the
        // change.
        assertEquals(listOf(listOf(1L, 4L, 0L), listOf(0L, 0L, 0L)), volumes(host))
    }

    @Test
    fun theConfigCanDisableTheSoundManager() {
        val host = AnalyticsHost("""{"runtime": {"disable_sound_manager": 1}}""")
        host.init()
        // Nothing is expected to arrive here, so a fixed wait gives a start-time report the chance
        // to show up before the check.
        Thread.sleep(500)
        SayKitBridge.trackEvent("after", 0, 0, 0, 0, null, null, null, null)
        host.event("after", 1)
        assertEquals(emptyList<List<Long>>(), volumes(host))
    }
}

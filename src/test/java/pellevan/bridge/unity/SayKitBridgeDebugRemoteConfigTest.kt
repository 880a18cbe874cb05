package pellevan.bridge.unity

import android.app.Activity
import java.nio.file.Files
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pellevan.bridge.unity.DebugScreens.idle
import pellevan.bridge.unity.DebugScreens.row
import pellevan.bridge.unity.DebugScreens.texts
import pellevan.saykit.feature.debug.DebugMenuActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugRemoteConfigTest {
    @Test
    fun updateFetchesTheConfigAgainAndShowsWhatItSavedAndPutsInForce() {
        val data = Files.createTempDirectory("server")
        val config = data.resolve("config").toFile().apply { mkdirs() }.resolve("pellevan.saykit.json")
        config.writeText("""{"ads_settings":{"mediation_banner_ids":["banner-a"]}}""")
        ServerSupport.start(data, "1.0")
        val callback = ServerSupport.Recorder()
        SayKitBridge.setCallback(callback)
        Robolectric.buildActivity(Activity::class.java).setup()
        SayKitBridge.initIfNeeded("{}", null)
        assertTrue(ServerSupport.await { callback.configPaths.size == 1 })
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        idle()
        row(menu, "Remote config").performClick()
        idle()
        assertTrue(texts(menu).any { "\"bidMachineBanner\":[\"banner-a\"]" in it })

        config.writeText("""{"ads_settings":{"mediation_banner_ids":["banner-b"]}}""")
        row(menu, "Update remote config").performClick()
        assertTrue(ServerSupport.await { callback.configPaths.size == 2 })
        assertTrue(ServerSupport.await { texts(menu).any { "\"bidMachineBanner\":[\"banner-b\"]" in it } })
        // the current config screen shows the config saved for this version, as the server sent it
        row(menu, "Current config").performClick()
        assertTrue(ServerSupport.await { texts(menu).containsAll(listOf("Current config", "Config version", "1.0", "ads_settings", "{\"mediation_banner_ids\":[\"banner-b\"]}")) })
    }
}

package pellevan.bridge.unity

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pellevan.bridge.unity.DebugScreens.idle
import pellevan.bridge.unity.DebugScreens.initWithServerConfig
import pellevan.bridge.unity.DebugScreens.row
import pellevan.bridge.unity.DebugScreens.texts
import pellevan.saykit.feature.debug.DebugMenuActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugRemoteConfigTest {
    @Test
    fun updateFetchesTheConfigAgainAndShowsWhatItSavedAndPutsInForce() {
        val (callback, config) = initWithServerConfig("""{"ads_settings":{"mediation_banner_ids":["banner-a"]}}""")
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

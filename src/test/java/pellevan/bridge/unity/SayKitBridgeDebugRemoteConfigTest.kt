/*
 * Initializes against a server config holding one banner id and checks the debug menu's Remote
 * config screen. The top screen shows the config in force under the SDK's own keys. Current config
 * shows the config saved for this version as the server sent it. That screen fills in after
 * loading, so its texts are awaited.
 */
package pellevan.bridge.unity

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pellevan.bridge.unity.DebugScreens.idle
import pellevan.bridge.unity.DebugScreens.initWithServerConfig
import pellevan.bridge.unity.DebugScreens.row
import pellevan.bridge.unity.DebugScreens.texts
import pellevan.bridge.unity.DebugScreens.views
import pellevan.saykit.feature.debug.DebugMenuActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugRemoteConfigTest {
    @Test
    fun remoteConfigScreenShowsTheConfigInForceAndOpensTheSavedOne() {
        initWithServerConfig("""{"ads_settings":{"mediation_banner_ids":["banner-a"]}}""")
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        idle()
        row(menu, "Remote config").performClick()
        idle()
        // Empty texts are dropped, and only the first four rows are compared: the title and the
        // three entries that lead to other screens.
        assertEquals(listOf("Remote config", "Choose config", "Current config", "Localizations"), texts(menu).filter { it.isNotEmpty() }.take(4))
        // the banner's row is below the fold: the list scrolls to it
        views(menu.window.decorView).filterIsInstance<RecyclerView>().single().scrollToPosition(6)
        idle()
        // The server's mediation_banner_ids reaches the config in force as bidMachineBanner, so
        // the shown JSON uses that key.
        assertTrue(texts(menu).any { "\"bidMachineBanner\":[\"banner-a\"]" in it })
        // the current config screen shows the config saved for this version, as the server sent it
        row(menu, "Current config").performClick()
        // Texts are polled because the screen fills in after loading; the value shown under
        // ads_settings is the raw object from the server.
        assertTrue(ServerSupport.await { texts(menu).containsAll(listOf("Current config", "Config version", "1.0", "ads_settings", "{\"mediation_banner_ids\":[\"banner-a\"]}")) })
    }
}

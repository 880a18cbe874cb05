package pellevan.bridge.unity

import android.app.Activity
import android.widget.EditText
import java.io.File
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
class SayKitBridgeDebugConfigBindingTest {
    private fun bind(menu: Activity, version: String) {
        views(menu.window.decorView).filterIsInstance<EditText>().single { it.isShown }.setText(version)
        row(menu, "Bind config").performClick()
    }

    @Test
    fun chooseConfigPutsTheConfigSavedForTheTypedVersionInForceOrSaysItFailed() {
        val (callback) = initWithServerConfig("""{"ads_settings":{}}""")
        val saved = File(callback.configPaths[0])
        val older = """{"ads_settings":{"mediation_banner_ids":["banner-old"]}}"""
        File(saved.parentFile, "config_pellevan.saykit_0.9.json").writeText(older)

        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        idle()
        row(menu, "Choose config").performClick()
        idle()
        bind(menu, "0.8")
        assertTrue(ServerSupport.await { "Config bind failed" in texts(menu) })
        assertEquals(1, callback.configPaths.size)

        bind(menu, "0.9")
        assertTrue(ServerSupport.await { callback.configPaths.size == 2 })
        assertEquals(older, saved.readText())
        assertTrue(ServerSupport.await { "Current config" in texts(menu) })

        // the store's screen follows the version bound
        menu.onBackPressedDispatcher.onBackPressed()
        idle()
        row(menu, "Config binding").performClick()
        idle()
        assertTrue(texts(menu).containsAll(listOf("Current config", "0.9")))
    }

    @Test
    fun appSessionScreenShowsTheSessionOfThisRun() {
        AnalyticsHost().init()
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        idle()
        row(menu, "App session").performClick()
        idle()
        assertTrue(SayKitBridge.getSessionId() in texts(menu))
    }
}

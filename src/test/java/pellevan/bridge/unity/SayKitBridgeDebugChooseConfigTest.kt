/*
 * Checks the debug menu's Choose config page. It lists the saved configs by the version in their
 * file names. Tapping one binds that config, and its contents overwrite the current config file
 * and are reported through the config callback. A version whose file is gone shows Config bind
 * failed and changes nothing.
 */
package pellevan.bridge.unity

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
import pellevan.saykit.feature.debug.DebugMenuActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugChooseConfigTest {
    @Test
    fun chooseConfigListsTheSavedConfigsAndPutsTheOneTappedInForceOrSaysItFailed() {
        // Init saves the server config as version 1.0 and reports its path first.
        val (callback) = initWithServerConfig("""{"ads_settings":{}}""")
        val saved = File(callback.configPaths[0])
        val older = """{"ads_settings":{"mediation_banner_ids":["banner-old"]}}"""
        File(saved.parentFile, "config_pellevan.saykit_0.9.json").writeText(older)
        // The 0.8 file is kept in a variable so it can be deleted after the list is built.
        val gone = File(saved.parentFile, "config_pellevan.saykit_0.8.json").apply { writeText(older) }

        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        idle()
        row(menu, "Remote config").performClick()
        idle()
        row(menu, "Choose config").performClick()
        idle()
        // Versions are listed in ascending order, including the current 1.0.
        assertEquals(listOf("Choose config", "0.8", "0.9", "1.0"), texts(menu).filter { it.isNotEmpty() })
        // Deleting the file after listing makes the later tap on 0.8 find no file.
        gone.delete()
        row(menu, "0.8").performClick()
        assertTrue(ServerSupport.await { "Config bind failed" in texts(menu) })
        // A failed bind reports no new path.
        assertEquals(1, callback.configPaths.size)

        row(menu, "0.9").performClick()
        assertTrue(ServerSupport.await { callback.configPaths.size == 2 })
        // The bound 0.9 contents replace the current config file, and the callback reports it
        // again.
        assertEquals(older, saved.readText())
        assertTrue(ServerSupport.await { "Current config" in texts(menu) })
    }
}

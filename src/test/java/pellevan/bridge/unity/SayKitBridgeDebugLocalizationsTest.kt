/*
 * Serves two localization files for a group named game from a temporary server folder. The test
 * then walks the debug menu from Remote config to Localizations to one language's texts. The
 * device locale is French, so the bridge settles on fr as the current language, and the list marks
 * it. The language screen lists each key followed by its text, and its search field narrows those
 * rows.
 */
package pellevan.bridge.unity

import androidx.appcompat.widget.SearchView
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pellevan.bridge.unity.DebugScreens.idle
import pellevan.bridge.unity.DebugScreens.row
import pellevan.bridge.unity.DebugScreens.texts
import pellevan.bridge.unity.DebugScreens.views
import pellevan.saykit.feature.debug.DebugMenuActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR")
class SayKitBridgeDebugLocalizationsTest {
    @Test
    fun localizationsScreenListsTheLanguagesAndOpensOnesTexts() {
        val data = Files.createTempDirectory("server")
        val game = data.resolve("localizations/game").toFile().apply { mkdirs() }
        game.resolve("en.json").writeText("""{"play":"Play","quit":"Quit"}""")
        // The fr file lists quit first, yet the screen is expected to show play before quit, so
        // rows do not follow file order.
        game.resolve("fr.json").writeText("""{"quit":"Quitter","play":"Jouer"}""")
        ServerSupport.start(data, "1.0")
        SayKitBridge.initIfNeeded("""{"localizations":["game"]}""", null)
        // The await result is not asserted, because the list check below fails anyway if fr never
        // becomes current.
        ServerSupport.await { SayKitBridge.getCurrentLanguage() == "fr" }
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        idle()
        row(menu, "Remote config").performClick()
        idle()
        row(menu, "Localizations").performClick()
        idle()
        assertEquals(listOf("Localizations", "en", "fr (current)"), texts(menu))
        row(menu, "fr (current)").performClick()
        idle()
        // The empty string after the title is the search field's blank query; it becomes QUI once
        // the query is set.
        assertEquals(listOf("fr", "", "play", "Jouer", "quit", "Quitter"), texts(menu))
        // the search field keeps the rows whose key or text holds what is typed
        views(menu.window.decorView).filterIsInstance<SearchView>().single().setQuery("QUI", false)
        idle()
        // Matching ignores case: QUI keeps quit and Quitter and drops play and Jouer.
        assertEquals(listOf("fr", "QUI", "quit", "Quitter"), texts(menu))
    }
}

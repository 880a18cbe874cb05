/*
 * Picks the Sandbox billing environment for the web shop on the debug menu's Payments screen. It
 * then checks that the web shop page opened afterwards carries that environment. AnalyticsHost
 * supplies the server whose url starts the page address.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pellevan.bridge.unity.DebugScreens.idle
import pellevan.bridge.unity.DebugScreens.row
import pellevan.bridge.unity.DebugScreens.texts
import pellevan.saykit.core.WebShopScreen
import pellevan.saykit.feature.debug.DebugMenuActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugPaymentsTest {
    @Test
    fun theWebShopEnvironmentChosenInPaymentsGoesWithTheWebShopPage() {
        val host = AnalyticsHost()
        host.init()
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        idle()
        row(menu, "Payments").performClick()
        idle()
        // A dash is listed while an environment has no value yet; after the choice below, sandbox
        // shows on this screen.
        assertTrue(texts(menu).containsAll(listOf("Payments", "SayPay", "Billing environment", "-", "Billing environment (web shop)", "Transactions", "Store billing")))

        row(menu, "Billing environment (web shop)").performClick()
        idle()
        // Empty texts are filtered out. Each option shows its label and then its stored value,
        // followed by an entry that clears the choice.
        assertEquals(listOf("Billing environment", "Production", "Value: production", "Sandbox", "Value: sandbox", "Clear selection"), texts(menu).filter { it.isNotEmpty() })
        row(menu, "Sandbox").performClick()
        idle()
        menu.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue("sandbox" in texts(menu))

        SayKitBridge.showWebShop("player-7", "lvl3")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var url: String? = null
        // Started activities are drained until one carries the web shop url extra. url is kept
        // once found so later polls cannot lose it, because nextStartedActivity removes what it
        // returns.
        assertTrue(ServerSupport.await { url = url ?: generateSequence { app.nextStartedActivity }.firstNotNullOfOrNull { it.getStringExtra(WebShopScreen.EXTRA_URL) }; url != null })
        // The player id becomes a path segment, while the context and the chosen environment
        // become query parameters.
        assertEquals(host.server.url() + "webshop/player-7?context=lvl3&environment=sandbox", url)
    }
}

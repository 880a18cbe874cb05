/*
 * Opens the debug menu's General info screen after premium is turned on, then reads back each
 * label's value. A test server is started, the bridge is initialized with billing on, and premium
 * is enabled and awaited before the menu is built, so the screen's first binding already sees it.
 * Labels and values are gathered into one map while the whole list is scrolled, and then checked
 * against the bridge's own answers.
 */
package pellevan.bridge.unity

import androidx.recyclerview.widget.RecyclerView
import java.nio.file.Files
import org.junit.Assert.assertEquals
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
class SayKitBridgeDebugGeneralInfoTest {
    @Test
    fun generalInfoScreenShowsThePremiumAndConsentState() {
        ServerSupport.start(Files.createTempDirectory("server"), "1.0")
        SayKitBridge.initIfNeeded("""{"disableBilling":false}""", null)
        SayKitBridge.enablePremium(true)
        // Premium is set asynchronously, so await polls until isPremium turns true; the assertion
        // fails if it never does.
        assertTrue(ServerSupport.await { SayKitBridge.isPremium() })
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        idle()
        row(menu, "General info").performClick()
        idle()
        // the list binds only the rows in view: scroll through it and pair each label with its value
        val list = DebugScreens.views(menu.window.decorView).first { it is RecyclerView } as RecyclerView
        val shown = mutableMapOf<String, String>()
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            idle()
            // zipWithNext pairs every text with the one after it, so a label is followed by its
            // value. For example, texts [a, 1, b, 2] give a→1, 1→b and b→2. putIfAbsent keeps the
            // first pairing seen, so a later scroll cannot overwrite a→1.
            texts(menu).zipWithNext().forEach { (name, value) -> shown.putIfAbsent(name, value) }
        }
        assertEquals("true", shown["Premium user"])
        assertEquals("false", shown["GDPR consent"])
        // Only the sign is checked, because playing time depends on how long the test has run.
        assertTrue(shown["Playing time, ms"]!!.toLong() >= 0)
        assertEquals("-", shown["Country"])
        // the store's answer; nothing tells the SDK the engine's version, the app key or a load time
        assertEquals("US", shown["Billing country"])
        assertEquals(SayKitBridge.getSessionId(), shown["App session"])
        assertEquals(listOf("-", "-", "-"), listOf("Unity version", "Load time, ms", "App key").map { shown[it] })
    }
}

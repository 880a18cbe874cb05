/*
 * Sends an interstitial to a placement with no fill and checks that the cached offline creative
 * shows in its place. The test follows the ad screen from the host's started intent through the
 * buy action, the confirm popup and finishOfflineAdPurchase. It then destroys the screen to end
 * the interstitial and checks the callbacks' order. Finally it checks that no offline ad is
 * offered afterwards.
 */
package pellevan.bridge.unity

import android.app.Activity
import android.view.View
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pellevan.bridge.unity.SayKitBridgePromoTest.Companion.creative
import pellevan.bridge.unity.SayKitBridgePromoTest.Companion.js
import pellevan.bridge.unity.SayKitBridgePromoTest.Companion.start
import pellevan.saykit.R
import pellevan.saypromo.screen.AdActivity

/** An interstitial whose unit has no fill gives its place to a cached offline creative. */
@RunWith(RobolectricTestRunner::class)
class SayKitBridgeOfflineInterstitialTest {
    @Test
    fun anInterstitialWithoutFillShowsTheOfflineCreativeWhosePurchaseReachesTheGame() {
        val data = creative("c1")
        Files.createDirectories(data.resolve("config"))
        Files.writeString(data.resolve("config/pellevan.saykit.json"),
            """{"ads_settings":{"interstitial_placement":"interstitial-none","interstitial_timeout":0,"offline_ad_config":{"mode":2,"limit":1}}}""")
        val lines = mutableListOf<String>()
        SayKitBridge.setCallback(object : ServerSupport.Recorder() {
            override fun onOfflineAdPurchaseReceived(geotargeting: String?, sequentialGenerationNumber: Int) { lines += "purchase $geotargeting" }
            override fun onInterstitialClosed() { lines += "closed" }
        })
        start(data)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the unit has no fill; once the creative is cached it takes the interstitial's place
        assertTrue(ServerSupport.await { SayKitBridge.isInterstitialAvailable("menu", 0) })
        assertTrue(SayKitBridge.showInterstitial("menu", 0))
        val intent = shadowOf(host).nextStartedActivity
        // The started activity's class is taken from the intent and built as an AdActivity
        // subclass; the controller is kept so the screen can be destroyed later.
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(AdActivity::class.java), intent).setup()
        val screen = controller.get()
        js(screen).javaClass.getMethod("action").invoke(js(screen))
        assertTrue(ServerSupport.await { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sk_offline_popup_confirm)!!.performClick()
        // Confirming the popup sends the purchase callback, and finishing the purchase with true
        // closes the screen.
        SayKitBridge.finishOfflineAdPurchase(true)
        assertTrue(ServerSupport.await { screen.isFinishing })
        // the finished screen goes away, as Android destroys it: that ends the ad
        controller.destroy()
        assertTrue(ServerSupport.await { "closed" in lines })
        // The purchase comes before the close, and each is reported once.
        assertEquals(listOf("purchase US", "closed"), lines)
        // bought: no offline ads for 24 hours
        assertFalse(SayKitBridge.isInterstitialAvailable("menu", 0))
    }
}

/*
 * Checks each stage of an offline ad through the shadows: the cached folder's contents, isReady
 * before and after, the started screen, the popup dialog and the recorded purchase callback. The
 * helpers from SayKitBridgePromoTest build the server's data folder, start the server and the SDK,
 * and open the ad screen from the host's started intent.
 */
package pellevan.bridge.unity

import android.app.Activity
import android.view.View
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import pellevan.bridge.unity.SayKitBridgePromoTest.Companion.creative
import pellevan.bridge.unity.SayKitBridgePromoTest.Companion.js
import pellevan.bridge.unity.SayKitBridgePromoTest.Companion.openScreen
import pellevan.bridge.unity.SayKitBridgePromoTest.Companion.start
import pellevan.saykit.R
import pellevan.saykit.core.AppDependencies

/**
 * Offline ads: the config's mode and limit bring creatives to disk, one shows, and its buy button
 * leads through the popup to onOfflineAdPurchaseReceived, which finishOfflineAdPurchase completes.
 */
@RunWith(RobolectricTestRunner::class)
class SayKitBridgeOfflineAdTest {
    @Test
    fun offlineAdPurchaseGoesToTheGameAndTurnsOfflineAdsOff() {
        val data = creative("c1", "c2", "c3")
        Files.createDirectories(data.resolve("config"))
        // The SDK config is a file in the server's data folder, written before start so init reads
        // it.
        Files.writeString(data.resolve("config/pellevan.saykit.json"), """{"ads_settings":{"offline_ad_config":{"mode":2,"limit":2}}}""")
        val purchases = mutableListOf<String>()
        SayKitBridge.setCallback(object : ServerSupport.Recorder() {
            override fun onOfflineAdPurchaseReceived(geotargeting: String?, sequentialGenerationNumber: Int) {
                purchases += "$geotargeting $sequentialGenerationNumber"
            }
        })
        start(data)
        val offlineAds = AppDependencies.offlineAds.value
        // the limit is 2 of the server's 3
        val cached = File(RuntimeEnvironment.getApplication().filesDir, "SayPromoOffline/buttons")
        // Polls the cache folder until exactly c1 and c2 are on disk.
        assertTrue(ServerSupport.await { cached.list()?.sorted() == listOf("c1", "c2") })
        assertTrue(offlineAds.isReady())

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // show only asks the host to start the ad screen; openScreen then builds it from that
        // intent.
        assertTrue(offlineAds.show(host))
        val screen = openScreen(host)
        val page = js(screen)
        // Calls the page's action method by reflection, as the creative's buy button would.
        page.javaClass.getMethod("action").invoke(page)
        assertTrue(ServerSupport.await { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sk_offline_popup_confirm)!!.performClick()
        // The callback gets geotargeting US and sequential generation number 1, joined here as US
        // 1.
        assertEquals(listOf("US 1"), purchases)

        SayKitBridge.finishOfflineAdPurchase(true)
        assertTrue(ServerSupport.await { screen.isFinishing })
        // After a finished purchase no offline ad is ready any more.
        assertFalse(offlineAds.isReady())
    }
}

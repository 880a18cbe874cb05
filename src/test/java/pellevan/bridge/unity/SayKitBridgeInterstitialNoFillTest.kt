/*
 * Checks that an interstitial unit whose first load answers no fill is loaded again after a
 * back-off. The unit becomes available once AdPlaceholders holds an ad for it.
 */
package pellevan.bridge.unity

import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.AdPlaceholders
import standin.Received

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeInterstitialNoFillTest {

    @Test
    fun theLoaderHandsANoFillOnAndTheUnitIsLoadedAgainUntilItFills() {
        val host = AdsHost("""{"interstitial_placement":"interstitial-late","interstitial_timeout":0}""")
        // the first load answers no fill
        val received = mutableListOf<String>()
        // Each poll drains Received.take() into the list, so the load call is found even when
        // other calls arrive before it.
        host.await { SayKitBridge.isInterstitialAvailable("menu", 0); received += Received.take(); "max interstitial load interstitial-late" in received }
        // Idling the main looper lets the no-fill result be handled before availability is
        // checked.
        ShadowLooper.idleMainLooper()
        assertFalse(SayKitBridge.isInterstitialAvailable("menu", 0))
        // the next round, after the 2 s back-off, fills
        AdPlaceholders.put("interstitial-late", AdPlaceholders.Placeholder("n", "c", 0.001))
        // Advancing the main looper by two seconds runs the delayed reload. The ad was registered
        // just before, so this reload fills.
        ShadowLooper.idleMainLooper(2, SECONDS)
        host.await { SayKitBridge.isInterstitialAvailable("menu", 0) }
    }
}

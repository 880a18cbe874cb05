/*
 * Exposes a suspend load that calls loadAd on the held MaxAdView.
 */
package pellevan.saykit.core

import com.applovin.mediation.ads.MaxAdView

internal class AdLoadCoroutine(private val adView: MaxAdView) {
    suspend fun load(): Unit = adView.loadAd()
}

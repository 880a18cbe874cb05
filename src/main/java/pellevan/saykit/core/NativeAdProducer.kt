/*
 * Connects a native ad loader to a channel producer: load callbacks go through
 * NativeAdChannelListener and revenue callbacks are sent as NativeAdRevenuePaid.
 */
package pellevan.saykit.core

import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class NativeAdProducer(
    private val loader: MaxNativeAdLoader,
    private val adUnitConfig: MaxBannerNativeLoader
) {
    suspend fun produce(producerScope: ProducerScope<NativeAdEvent>) {
        val nativeAdListener =
            NativeAdChannelListener(adUnitConfig, producerScope)
        loader.setNativeAdListener(nativeAdListener)
        loader.setRevenueListener {
            producerScope.trySend(NativeAdRevenuePaid(ClickedAd(it, null, adUnitConfig.getAdUnitId())))
        }

        // Suspends until the channel closes, keeping both listeners attached, then clears them.
        producerScope.awaitClose {
            loader.setNativeAdListener(null)
            loader.setRevenueListener(null)
        }
    }
}

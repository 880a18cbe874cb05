/*
 * getActiveAd reads the volatile activeShow once, so a callback on any thread sees the latest show
 * or logs its tag.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A loader of interstitial or rewarded ads: what happens to its ads goes out on events, and
 * activeShow is the ad it has on screen.
 */
abstract class FullscreenAdLoader(@JvmField val context: LoaderDependencies) {
    /**
     * No replay: events emitted with no collector are lost; 16 extra slots let tryEmit succeed
     * without suspending.
     */
    @JvmField
    val events = MutableSharedFlow<AdEvent>(extraBufferCapacity = 16)

    /** The ad on screen, with the place it is shown at; null while none is. */
    @JvmField
    @Volatile
    var activeShow: FullscreenAdInfo? = null

    /** The ad on screen; while none is, null, and the callback (tag) that came without one is logged. */
    fun getActiveAd(tag: String): FullscreenAdInfo? =
        activeShow ?: null.also { context.logger.debug("[FullscreenAdLoader][$tag] no ad on screen") }
}

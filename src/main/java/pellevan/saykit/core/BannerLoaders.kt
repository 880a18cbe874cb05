/*
 * Callers pick a mediation by choosing which of the two factories to use.
 */
package pellevan.saykit.core

/** The banner loaders of the two mediations: AdMob's, and MAX's, which take Amazon's bids. */
interface BannerLoaders {
    fun getDefaultBannerLoader(): BannerLoaderFactory

    fun getBidBannerLoader(): BannerLoaderFactory
}

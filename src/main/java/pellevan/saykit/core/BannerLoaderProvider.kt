/*
 * Returns the AdMob factory as the default loader. On every call it builds a new, stateless MAX
 * factory that wraps MAX's web and native loaders in MaxBannerRequest.
 */
package pellevan.saykit.core

/**
 * The banner loaders of the two mediations: AdMob's (AdapterFactory) and MAX's (AdFactory), each
 * making web banners (createBase) and native banners (createBidding).
 */
internal class BannerLoaderProvider(private val max: AdAdapterFactory, private val admob: BannerLoaderFactory) : BannerLoaders {
    override fun getDefaultBannerLoader(): BannerLoaderFactory = admob

    override fun getBidBannerLoader(): BannerLoaderFactory = object : BannerLoaderFactory {
        override fun createBase(adUnitId: String, type: BannerType): BannerRequest = MaxBannerRequest(max.createLoader(adUnitId, type))

        override fun createBidding(adUnitId: String, type: BannerType): BannerRequest = MaxBannerRequest(max.createNativeLoader(adUnitId, type))
    }
}

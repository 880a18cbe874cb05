package pellevan.saykit.core

/**
 * The banner loaders of the two mediations: AdMob's (AdapterFactory) and MAX's (AdFactory: web
 * banners, and native banners for the native kinds).
 */
internal class BannerLoaderProvider(private val max: AdAdapterFactory, private val admob: BannerLoaderFactory) : BannerLoaders {
    override fun getDefaultBannerLoader(): BannerLoaderFactory = admob

    override fun getBidBannerLoader(): BannerLoaderFactory = object : BannerLoaderFactory {
        override fun createBase(adUnitId: String, type: BannerType): BannerRequest = MaxBannerRequest(create(adUnitId, type))

        override fun createBidding(adUnitId: String, type: BannerType): BannerRequest = MaxBannerRequest(create(adUnitId, type))
    }

    private fun create(adUnitId: String, type: BannerType): AdAdapter =
        if (type.isNative) max.createNativeLoader(adUnitId, type) else max.createLoader(adUnitId, type)
}

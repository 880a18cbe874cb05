/*
 * Hands banner code a unit's loader from its id and banner type; which of the two methods is
 * called decides web or native loading.
 */
package pellevan.saykit.core

/**
 * Makes the MAX loaders of banner units: web banners and native banners.
 * DelegatingFactory.getRewarded()/getPrebid() return it.
 */
interface AdAdapterFactory {
    fun createLoader(adUnitId: String, bannerType: BannerType): AdAdapter

    fun createNativeLoader(adUnitId: String, bannerType: BannerType): AdAdapter
}

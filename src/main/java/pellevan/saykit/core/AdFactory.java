/*
 * Builds banner ad loaders for an ad unit and banner type, choosing the standard MaxBannerLoader
 * or the native MaxBannerNativeLoader by method, and each call returns a new loader.
 */
package pellevan.saykit.core;

/**
 * Creates MaxBannerLoader and MaxBannerNativeLoader instances. Every loader shares the dependencies
 * given to the constructor.
 */
public final class AdFactory implements AdAdapterFactory {

    public final BannerLoaderDependencies dependencies;

    /**
     * Accepts an AdServicesProvider and keeps it as the loaders' BannerLoaderDependencies, so the
     * provider must implement that type.
     */
    public AdFactory(AdServicesProvider dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final AdAdapter createLoader(String adUnitId, BannerType bannerType) {
        BannerLoaderDependencies dependencies = this.dependencies;
        return new MaxBannerLoader(adUnitId, bannerType, dependencies);
    }

    @Override
    public final AdAdapter createNativeLoader(String adUnitId, BannerType bannerType) {
        BannerLoaderDependencies dependencies = this.dependencies;
        return new MaxBannerNativeLoader(adUnitId, bannerType, dependencies);
    }
}

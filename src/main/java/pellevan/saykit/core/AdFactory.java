package pellevan.saykit.core;

/**
 * Creates MaxAdLoader and MaxBannerNativeLoader instances. Every loader shares the dependencies
 * given to the constructor.
 */
public final class AdFactory implements AdAdapterFactory {

    public final AdDependencies dependencies;

    public AdFactory(AdServicesProvider dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final AdAdapter createLoader(String adUnitId, BannerType bannerType) {
        AdDependencies dependencies = this.dependencies;
        return new MaxAdLoader(adUnitId, bannerType, dependencies);
    }

    @Override
    public final AdAdapter createNativeLoader(String adUnitId, BannerType bannerType) {
        AdDependencies dependencies = this.dependencies;
        return new MaxBannerNativeLoader(adUnitId, bannerType, dependencies);
    }
}

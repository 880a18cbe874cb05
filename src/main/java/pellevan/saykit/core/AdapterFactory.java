/*
 * Builds banner loaders for an ad unit and banner type, all sharing the services object given at
 * construction: createBidding returns a native AdMob loader and createBase a web one.
 */
package pellevan.saykit.core;

public final class AdapterFactory implements BannerLoaderFactory {
  public final BannerHost services;

  public AdapterFactory(AdServicesProvider services) {
    // The AdServicesProvider is kept through its BannerHost type, which is all the loaders take.
    this.services = services;
  }

  @Override
  public final BannerRequest createBidding(String adUnitId, BannerType bannerType) {
    BannerHost services = this.services;
    return new AdMobBannerNativeLoader(adUnitId, bannerType, services);
  }

  @Override
  public final BannerRequest createBase(String adUnitId, BannerType bannerType) {
    BannerHost services = this.services;
    return new AdMobBannerWebLoader(adUnitId, bannerType, services);
  }
}

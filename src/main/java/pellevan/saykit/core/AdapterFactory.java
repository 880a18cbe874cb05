package pellevan.saykit.core;

/**
 * Both request kinds get the same services; only the request class differs between alternative and
 * standard.
 */
public final class AdapterFactory implements AdRequestFactory {
  public final AdServices services;

  public AdapterFactory(AdServicesProvider services) {
    this.services = services;
  }

  @Override
  public final BannerRequest createAlternativeRequest(String adUnitId, BannerType bannerType) {
    AdServices services = this.services;
    return new AlternativeBannerRequest(adUnitId, bannerType, services);
  }

  @Override
  public final BannerRequest createRequest(String adUnitId, BannerType bannerType) {
    AdServices services = this.services;
    return new StandardBannerRequest(adUnitId, bannerType, services);
  }
}

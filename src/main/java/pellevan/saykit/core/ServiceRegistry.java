/*
 * Exposes ad factories for rewarded, native, interstitial, banner, prebid and mediation, plus a
 * video name resolver.
 */
package pellevan.saykit.core;

public interface ServiceRegistry {
    AdAdapterFactory getRewarded();

    AdTypeFactory getNative();

    Factory getInterstitial();

    Factory getBanner();

    AdAdapterFactory getPrebid();

    NameResolver getVideo();

    AdTypeFactory getMediation();
}

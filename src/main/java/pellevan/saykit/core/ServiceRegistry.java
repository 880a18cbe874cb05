package pellevan.saykit.core;

/**
 * Supplies one accessor for each ad placement and format kind.
 */
public interface ServiceRegistry {
    AdPlacement getRewarded();

    AdFormat getNative();

    Factory getInterstitial();

    Factory getBanner();

    AdPlacement getPrebid();

    NameResolver getVideo();

    AdFormat getMediation();
}

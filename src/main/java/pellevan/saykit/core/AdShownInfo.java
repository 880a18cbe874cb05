/*
 * Immutable pair of an ad's kind and its info, both fixed at construction.
 */
package pellevan.saykit.core;

/**
 * The ad on screen, with its kind.
 */
public final class AdShownInfo {
    public final FullscreenAdType type;
    public final FullscreenAdInfo info;

    public AdShownInfo(FullscreenAdType type, FullscreenAdInfo info) {
        this.type = type;
        this.info = info;
    }
}

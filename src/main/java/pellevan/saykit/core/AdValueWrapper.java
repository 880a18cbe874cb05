/*
 * Immutable event that pairs an ad's info with its filter flag; AdValueFilter lets only this type
 * through to collectors.
 */
package pellevan.saykit.core;

/**
 * What an ad's impression paid: the ad with its payload, and whether it passed its sink's filter.
 */
public final class AdValueWrapper implements AdEvent {
    public final FullscreenAdInfo info;
    public final boolean filtered;

    public AdValueWrapper(FullscreenAdInfo info, boolean filtered) {
        this.info = info;
        this.filtered = filtered;
    }
}

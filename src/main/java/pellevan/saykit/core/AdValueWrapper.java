package pellevan.saykit.core;

/**
 * What an ad's impression paid: the ad with its payload, and whether it passed its sink's filter.
 */
public final class AdValueWrapper implements AdEvent {
    public final AdInfo3 info;
    public final boolean filtered;
    /** The network's precision of the value (AdMob's AdValue precision type). */
    public final int precision;

    public AdValueWrapper(AdInfo3 info, boolean filtered) {
        this(info, filtered, 0);
    }

    public AdValueWrapper(AdInfo3 info, boolean filtered, int precision) {
        this.info = info;
        this.filtered = filtered;
        this.precision = precision;
    }
}

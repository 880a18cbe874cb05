package pellevan.saykit.core;

/**
 * What an ad's impression paid: the ad with its payload, and whether it passed its sink's filter.
 */
public final class AdValueWrapper implements AdEvent {
    public final AdInfo3 info;
    public final boolean filtered;

    public AdValueWrapper(AdInfo3 info, boolean filtered) {
        this.info = info;
        this.filtered = filtered;
    }
}

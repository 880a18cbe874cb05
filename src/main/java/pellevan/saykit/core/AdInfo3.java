package pellevan.saykit.core;

/**
 * A loaded full-screen ad in a waterfall: the ad, the tier and position of its unit, the floor and
 * coefficients it was loaded with, its retries, when it loaded, and what replaced or backs it.
 */
public final class AdInfo3 {
    public final AdInfo2 ad;
    public final AdUnitType unitType;
    public final Integer position;
    public final Float floor;
    public final Integer floorIndex;
    public final Float floorCoefficient;
    public final Float extraCoefficient;
    public final String label;
    public final AdRetryInfo retryInfo;
    /** When it loaded, in ms. */
    public final long timestamp;
    public final Object extra;
    public final Object fallback;

    public AdInfo3(AdInfo2 ad, AdUnitType unitType, Integer position, Float floor, Integer floorIndex, Float floorCoefficient,
                   Float extraCoefficient, String label, AdRetryInfo retryInfo, long timestamp, Object extra, Object fallback) {
        this.ad = ad;
        this.unitType = unitType;
        this.position = position;
        this.floor = floor;
        this.floorIndex = floorIndex;
        this.floorCoefficient = floorCoefficient;
        this.extraCoefficient = extraCoefficient;
        this.label = label;
        this.retryInfo = retryInfo;
        this.timestamp = timestamp;
        this.extra = extra;
        this.fallback = fallback;
    }
}

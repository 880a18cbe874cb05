/*
 * An immutable value: every field is final, and the two with methods build a new instance that
 * changes a single field and keeps the rest. The waterfall fields are set to null in their
 * declarations, so no constructor sets them and every copy has them null too.
 */
package pellevan.saykit.core;

/**
 * One loaded fullscreen ad as the loaders hand it on: its unit, the network and creative that
 * filled it, its payload (what one impression pays, in dollars; 0 until the network tells), the
 * place it is shown at (null until shown) and when it loaded (the CurrentDuration value, in ms).
 * The waterfall's fields (the ad, the tier and position of its unit, the floor and coefficients it
 * was loaded with, its retries, what replaced or backs it) are what AdRequestFactory and the
 * comparators read; the loaders here load no waterfall, so they are null.
 */
public final class FullscreenAdInfo {
    public final String adUnitId;
    public final String networkName;
    public final String creativeId;
    public final double payload;
    public final String placement;
    public final long timestamp;
    public final AdInfo2 ad = null;
    public final AdUnitType unitType = null;
    public final Integer position = null;
    public final Float floor = null;
    public final Integer floorIndex = null;
    public final Float floorCoefficient = null;
    public final Float extraCoefficient = null;
    public final String label = null;
    public final AdRetryInfo retryInfo = null;
    public final Object extra = null;
    public final Object fallback = null;

    public FullscreenAdInfo(String adUnitId, String networkName, String creativeId, double payload, String placement, long timestamp) {
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.creativeId = creativeId;
        this.payload = payload;
        this.placement = placement;
        this.timestamp = timestamp;
    }

    /** The same ad shown at placement. */
    public FullscreenAdInfo withPlacement(String placement) {
        // Keeps payload and timestamp, so the copy still reads as the ad loaded at that time.
        return new FullscreenAdInfo(adUnitId, networkName, creativeId, payload, placement, timestamp);
    }

    /** The same ad once the network told what its impression paid. */
    public FullscreenAdInfo withPayload(double payload) {
        // Keeps the placement, so a copy made after withPlacement stays at that place.
        return new FullscreenAdInfo(adUnitId, networkName, creativeId, payload, placement, timestamp);
    }

    @Override
    public String toString() {
        // Leaves out the timestamp and the waterfall fields, so two loads of one creative with the
        // same payload and place print alike.
        return "AdInfo(adUnitId=" + adUnitId + ", network=" + networkName + ", creativeId=" + creativeId + ", payload=" + payload + ", placement=" + placement + ")";
    }
}

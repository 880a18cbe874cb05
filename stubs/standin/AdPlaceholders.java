// Not a stand-in itself: the ad units the ad-network stand-ins in stubs/ have a placeholder for, with what they report.
package standin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdPlaceholders {
    /** What a placeholder reports: its network, creative and revenue per impression. */
    public record Placeholder(String network, String creativeId, double revenue) {}

    /**
     * Concurrent so that put can change fill while loads read it; all copies it into a TreeMap for
     * the sorted view.
     */
    private static final Map<String, Placeholder> units = new ConcurrentHashMap<>(Map.of(
            "banner-main", new Placeholder("StandInNetwork", "creative-banner", 0.0012),
            "banner-bid", new Placeholder("StandInBidding", "creative-banner-bid", 0.0018),
            "interstitial-main", new Placeholder("StandInNetwork", "creative-interstitial", 0.012),
            "rewarded-main", new Placeholder("StandInNetwork", "creative-rewarded", 0.02),
            "inplay-main", new Placeholder("StandInNetwork", "creative-inplay", 0.004)));

    /** The AdMob stand-in's units: it fills these alone. */
    private static final Map<String, Placeholder> admobUnits = new ConcurrentHashMap<>(Map.of(
            "admob-interstitial", new Placeholder("StandInAdMobNetwork", "creative-admob-interstitial", 0.015),
            "admob-rewarded", new Placeholder("StandInAdMobNetwork", "creative-admob-rewarded", 0.025)));

    private AdPlaceholders() {}

    public static Placeholder getAdMob(String adUnitId) {
        return admobUnits.get(adUnitId);
    }

    /** Gives an ad unit a placeholder (null takes it away, so that the unit gets no fill). */
    public static void put(String adUnitId, Placeholder placeholder) {
        if (placeholder == null) units.remove(adUnitId);
        else units.put(adUnitId, placeholder);
    }

    public static Placeholder get(String adUnitId) {
        return units.get(adUnitId);
    }

    /** Every unit with its placeholder, sorted by unit. */
    public static Map<String, Placeholder> all() {
        return new java.util.TreeMap<>(units);
    }

    /** The ad a MAX stand-in loaded for this unit from its placeholder. */
    public static MaxAd maxAd(String adUnitId, Placeholder p, String placement) {
        return new MaxAd() {
            @Override public String getAdUnitId() { return adUnitId; }
            @Override public String getNetworkName() { return p.network(); }
            @Override public String getNetworkPlacement() { return p.network() + "/" + adUnitId; }
            @Override public String getCreativeId() { return p.creativeId(); }
            @Override public double getRevenue() { return p.revenue(); }
            @Override public String getPlacement() { return placement; }
            @Override public String getDspName() { return null; }
            @Override public String getRevenuePrecision() { return "exact"; }
            @Override public String toString() { return "MaxAd(" + adUnitId + ", " + p + ")"; }
        };
    }

    /** The extra parameter in which the SDK asks MAX for a floor (a CPM, in dollars per 1000 impressions). */
    public static final String FLOOR_PARAMETER = "jC7Fp";

    /**
     * The unit's placeholder when it pays at least the floor asked (revenue per impression times
     * 1000 against the CPM), else null: no fill.
     */
    public static Placeholder fill(String adUnitId, String floor) {
        Placeholder p = units.get(adUnitId);
        if (p == null || floor == null) return p;
        // Example: banner-main pays 0.0012 per impression, 1.2 as a CPM, so a floor of "1.0" fills
        // and "1.5" gives null; a floor that is not a number throws NumberFormatException.
        return p.revenue() * 1000 >= Double.parseDouble(floor) ? p : null;
    }

    public static MaxError noFill(String adUnitId) {
        return new MaxError() {
            @Override public int getCode() { return NO_FILL; }
            @Override public String getMessage() { return "No fill for " + adUnitId; }
        };
    }
}

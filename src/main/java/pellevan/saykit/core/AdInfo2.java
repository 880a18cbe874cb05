/*
 * Describes one paid or loaded ad impression: its network, placement, revenue, creative and
 * payload details. Its default methods turn those getters into JSON through the abstract
 * to(AdContext) method and derive a precise revenue figure. Implementers supply the getters and
 * to(), and the defaults build on them.
 */
package pellevan.saykit.core;

import com.google.gson.JsonObject;

import java.util.Locale;

import org.json.JSONObject;

public interface AdInfo2 extends AdInfo {
    String getAdUnitId();

    JsonObject to(AdContext adContext);

    /**
     * Serializes the info against an AdContext whose fields are all null or false, so the JSON
     * carries only what to() writes from the info itself.
     */
    public static JsonObject toDefaultJson(AdInfo2 info) {
        AdContext adContext = new AdContext(false, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, false, null, null, null, false, null, false);
        return info.to(adContext);
    }

    /**
     * Locale.ROOT keeps the lowercase result the same on every device locale; a locale such as
     * Turkish would otherwise map "I" to a dotless i.
     */
    default String getNormalizedNetworkName() {
        String lowerCase = getNetworkName().toLowerCase(Locale.ROOT);
        return lowerCase;
    }

    AdResultMarker getAdMetadata();

    MediationType getNetwork();

    double getRevenue();

    String getPlacement();

    Double getEstimatedRevenue();

    String getCreativeId();

    String getDspName();

    String getNetworkName();

    String getNetworkPlacement();

    JSONObject getPayload();

    String getRevenuePrecision();

    void reportRevenue(double d, String str);

    @Override
    default Double getRevenueValueAtPaid() {
        return null;
    }

    /** MAX tells "exact" when the revenue is the one paid. */
    @Override
    default Double getPreciseRevenue() {
        // For example, precision "exact" with revenue 0.0012 gives 0.0012; any other precision, or
        // a null one, gives null.
        return "exact".equals(getRevenuePrecision()) ? Double.valueOf(getRevenue()) : null;
    }

    /**
     * Builds the JSON with the banner data's own context, then lets that data add or change fields
     * in the result through applyTo.
     */
    @Override
    default JsonObject toJsonObject(BannerAdData data) {
        return data.applyTo(to(data.getContext()));
    }
}

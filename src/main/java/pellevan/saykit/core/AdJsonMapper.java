/*
 * Builds an ad event's JSON from a clicked ad and its request context in one static call; the
 * class keeps no state.
 */
package pellevan.saykit.core;

import com.google.gson.JsonObject;

/**
 * The JSON of a loaded ad that the ad events carry: the ad's unit, network, creative and revenue,
 * then what its context holds (null values left out).
 */
public final class AdJsonMapper {
    /**
     * The private constructor means the class is used only through its static method.
     */
    private AdJsonMapper() {
    }

    public static JsonObject toJson(ClickedAd ad, AdContext context) {
        JsonObject json = new JsonObject();
        json.addProperty("ad_unit_id", ad.adUnitId);
        json.addProperty("network", ad.networkName);
        // The mt key carries the mediation's code, not its name.
        json.addProperty("mt", ad.network.code);
        // ad_unit_id and network are always written, and Gson stores a null there as JSON null;
        // this key and the ones after it are left out when their value is null.
        if (ad.creativeId != null) json.addProperty("creative_id", ad.creativeId);
        // The paid revenue wins: revenueValue 0.002 with revenue 0.0015 writes 0.002, and a null
        // revenueValue writes 0.0015.
        json.addProperty("revenue", ad.revenueValue != null ? ad.revenueValue : ad.revenue);
        if (ad.revenuePrecision != null) json.addProperty("precision", ad.revenuePrecision);
        if (context.getFloor() != null) json.addProperty("floor", context.getFloor());
        if (context.getFloorIndex() != null) json.addProperty("floor_index", context.getFloorIndex());
        if (context.getFloorCoefficient() != null) json.addProperty("floor_coef", context.getFloorCoefficient());
        // unit_type is written as the type's key.
        if (context.getAdUnitType() != null) json.addProperty("unit_type", context.getAdUnitType().getKey());
        if (context.isExtraLoad() != null) json.addProperty("extra_load", context.isExtraLoad());
        return json;
    }
}

/*
 * Serializes an ad load failure, plus optional load context, into a flat JSON string.
 * toJson$default is the defaulting entry point: it clears loadInfo when bit 1 of mask is set and
 * never sets lp. Null values are left out rather than written as JSON null, while code and mt are
 * always present.
 */
package pellevan.saykit.core;

import com.google.gson.JsonObject;

public abstract class AdErrorJson {
    public static String toJson$default(LoadError loadError, AdLoadInfo loadInfo, int mask) {
        // Example: mask 1 drops loadInfo, so floor, floorIndex, payload and fid are all omitted;
        // mask 0 keeps it.
        return toJson(loadError, (mask & 1) != 0 ? null : loadInfo, false);
    }

    public static final String toJson(LoadError loadError, AdLoadInfo loadInfo, boolean withLp) {
        JsonObject jsonObject = new JsonObject();
        String adUnitId = loadError.getAdUnitId();
        if (adUnitId != null) {
            jsonObject.addProperty("ad_unit_id", adUnitId);
        }
        jsonObject.addProperty("code", Integer.valueOf(loadError.getCode()));
        String message = loadError.getMessage();
        if (message != null) {
            jsonObject.addProperty("message", message);
        }
        Integer mediatedNetworkCode = loadError.getMediatedCode();
        if (mediatedNetworkCode != null) {
            jsonObject.addProperty("mediatedNetworkCode", mediatedNetworkCode);
        }
        String mediatedNetworkMessage = loadError.getMediatedMessage();
        if (mediatedNetworkMessage != null) {
            jsonObject.addProperty("mediatedNetworkMessage", mediatedNetworkMessage);
        }
        // Each loadInfo field is added only when loadInfo exists and that field is non-null.
        if ((loadInfo != null ? loadInfo.floor : null) != null) {
            jsonObject.addProperty("floor", loadInfo != null ? loadInfo.floor : null);
        }
        if ((loadInfo != null ? loadInfo.floorIndex : null) != null) {
            jsonObject.addProperty("floorIndex", loadInfo != null ? loadInfo.floorIndex : null);
        }
        if ((loadInfo != null ? loadInfo.payload : null) != null) {
            jsonObject.addProperty("payload", loadInfo != null ? loadInfo.payload : null);
        }
        // getNetwork() must be non-null; its code is written unconditionally as mt.
        jsonObject.addProperty("mt", Integer.valueOf(loadError.getNetwork().code));
        Integer fid = null;
        if (loadInfo != null) {
            fid = loadInfo.fid;
        }
        if (fid != null) {
            jsonObject.addProperty("fid", fid);
        }
        // lp appears only as the constant 1, never as 0.
        if (withLp) {
            jsonObject.addProperty("lp", (Number) 1);
        }
        return jsonObject.toString();
    }
}

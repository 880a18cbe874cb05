/*
 * Reads one array entry at a time into an AdMeta.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads an ad's description from a JSON array; an entry that is not an object is skipped.
 */
final class AdMetaMapper implements JsonUtils.JsonItemReader<AdMeta> {
    @Override
    public AdMeta readItem(JSONArray array, int index) {
        // optJSONObject gives null for an entry that is not an object or is out of range, so the
        // result is null then.
        JSONObject json = array.optJSONObject(index);
        return json != null ? new AdMeta(json) : null;
    }
}

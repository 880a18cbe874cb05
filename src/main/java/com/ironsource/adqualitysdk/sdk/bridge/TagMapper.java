/*
 * Turns one JSON array element into a sanitized tag, returning null for an empty result so callers
 * drop it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONArray;

/**
 * Reads a tag from a JSON array; an empty tag is skipped.
 */
final class TagMapper implements JsonUtils.JsonItemReader<String> {
    @Override
    public String readItem(JSONArray array, int index) {
        String tag = TextSanitizer.sanitize(array.optString(index, null));
        return tag.isEmpty() ? null : tag;
    }
}

/*
 * Reads one key of a JSON object into an AdQualityRule. Through optJSONObject, a missing key, null
 * or non-object value gives null rather than an error.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Reads the rule stored under a key; a value that is not an object gives no rule.
 */
final class RuleMapper implements JsonUtils.JsonValueReader<AdQualityRule> {
    @Override
    public AdQualityRule readValue(JSONObject json, String key) {
        JSONObject rule = json.optJSONObject(key);
        return rule != null ? new AdQualityRule(rule) : null;
    }
}

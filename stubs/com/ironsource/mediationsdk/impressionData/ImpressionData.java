// Stand-in for com.ironsource.mediationsdk.impressionData.ImpressionData of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    private final org.json.JSONObject allData = new org.json.JSONObject();

    /**
     * Always an empty JSONObject here; the SDK's ImpressionData holds the impression's reported
     * fields.
     */
    public org.json.JSONObject getAllData() {
        return allData;
    }
}

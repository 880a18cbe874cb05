// Stand-in for com.unity3d.mediation.impression.LevelPlayImpressionData of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.unity3d.mediation.impression;

public class LevelPlayImpressionData {
    /**
     * Always empty, unlike LevelPlay's impression data.
     */
    private final org.json.JSONObject allData = new org.json.JSONObject();

    public org.json.JSONObject getAllData() {
        return allData;
    }
}

// Stand-in for com.smaato.sdk.video.vast.model.VastCompanionScenario of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.video.vast.model;

public class VastCompanionScenario {
    public VastScenarioResourceData resourceData;
    public String companionClickThrough;
}

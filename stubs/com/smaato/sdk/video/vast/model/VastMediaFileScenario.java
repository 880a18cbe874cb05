// Stand-in for com.smaato.sdk.video.vast.model.VastMediaFileScenario of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.video.vast.model;

public class VastMediaFileScenario {
    public VastScenarioCreativeData vastScenarioCreativeData;
    public VideoClicks videoClicks;
}

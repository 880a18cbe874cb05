// Stand-in for com.smaato.sdk.video.vast.model.VideoClicks of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.video.vast.model;

public class VideoClicks {
    public VastBeacon clickThrough;
    public java.util.List<VastBeacon> clickTrackings = new java.util.ArrayList<>();
}

// Stand-in for com.smaato.sdk.core.mvvm.model.video.VideoResourceCache of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.core.mvvm.model.video;

public class VideoResourceCache {
}

// Stand-in for com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.video.vast.vastplayer;

public class VastVideoPlayerPresenter {
}

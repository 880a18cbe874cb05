// Stand-in for com.bytedance.sdk.openadsdk.TTAdNative of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    public interface BannerAdListener {
    }

    public interface FullScreenVideoAdListener {
    }

    public interface InteractionAdListener {
    }

    public interface RewardVideoAdListener {
    }

    public interface SplashAdListener {
    }
}

// Stand-in for com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
}

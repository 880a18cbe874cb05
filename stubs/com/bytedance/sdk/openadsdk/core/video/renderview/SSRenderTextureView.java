// Stand-in for com.bytedance.sdk.openadsdk.core.video.renderview.SSRenderTextureView of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.sdk.openadsdk.core.video.renderview;

public class SSRenderTextureView {
}

// Stand-in for com.bytedance.sdk.openadsdk.multipro.TTMultiProvider of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.sdk.openadsdk.multipro;

public class TTMultiProvider {
}

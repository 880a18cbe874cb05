// Stand-in for com.bytedance.sdk.openadsdk.R of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.sdk.openadsdk;

public class R {
    public static final class id {
        public static int tt_insert_ad_img = 0x7f0b0001;
    }
}

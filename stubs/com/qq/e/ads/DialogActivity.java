// Stand-in for com.qq.e.ads.DialogActivity of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.qq.e.ads;

/**
 * A plain class here; the SDK's class is an Android Activity.
 */
public class DialogActivity {
}

// Stand-in for com.bytedance.pangle.activity.GenerateProxyActivity of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.pangle.activity;

public class GenerateProxyActivity {
}

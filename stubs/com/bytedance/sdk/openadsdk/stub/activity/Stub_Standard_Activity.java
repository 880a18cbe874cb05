// Stand-in for com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.bytedance.sdk.openadsdk.stub.activity;

public class Stub_Standard_Activity {
}

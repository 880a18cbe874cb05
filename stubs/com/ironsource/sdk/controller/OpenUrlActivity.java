// Stand-in for com.ironsource.sdk.controller.OpenUrlActivity of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.ironsource.sdk.controller;

/**
 * A plain class here; the SDK's class is an Android Activity.
 */
public class OpenUrlActivity {
}

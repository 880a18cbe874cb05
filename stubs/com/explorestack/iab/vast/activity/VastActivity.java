// Stand-in for com.explorestack.iab.vast.activity.VastActivity of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.explorestack.iab.vast.activity;

public class VastActivity {
}

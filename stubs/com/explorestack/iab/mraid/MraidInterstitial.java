// Stand-in for com.explorestack.iab.mraid.MraidInterstitial of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.explorestack.iab.mraid;

public class MraidInterstitial {
}

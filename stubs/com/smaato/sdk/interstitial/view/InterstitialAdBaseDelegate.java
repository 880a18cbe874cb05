// Stand-in for com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.interstitial.view;

public class InterstitialAdBaseDelegate {
}

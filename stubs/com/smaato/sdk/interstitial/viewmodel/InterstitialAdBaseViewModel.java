// Stand-in for com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.interstitial.viewmodel;

public class InterstitialAdBaseViewModel {
}

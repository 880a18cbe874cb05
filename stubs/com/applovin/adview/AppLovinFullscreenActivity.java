// Stand-in for com.applovin.adview.AppLovinFullscreenActivity of the AppLovin MAX ad SDK: a plain placeholder screen for an interstitial or rewarded ad.
package com.applovin.adview;

import standin.PlaceholderActivity;

public class AppLovinFullscreenActivity extends PlaceholderActivity {
}

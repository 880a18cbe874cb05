// Stand-in for com.google.android.gms.ads.AdActivity of the Google Mobile Ads SDK (AdMob): the screen of an interstitial or rewarded ad, a plain placeholder.
package com.google.android.gms.ads;

import standin.PlaceholderActivity;

public class AdActivity extends PlaceholderActivity {
}

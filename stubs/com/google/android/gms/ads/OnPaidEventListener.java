// Stand-in for com.google.android.gms.ads.OnPaidEventListener of Google's AdMob SDK.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}

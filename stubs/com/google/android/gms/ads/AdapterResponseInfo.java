// Stand-in for com.google.android.gms.ads.AdapterResponseInfo of the Google Mobile Ads SDK (AdMob): one ad source of a response.
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    private final String adSourceName;

    public AdapterResponseInfo(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdSourceName() { return adSourceName; }
}

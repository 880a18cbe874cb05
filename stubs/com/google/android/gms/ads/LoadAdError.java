// Stand-in for com.google.android.gms.ads.LoadAdError of the Google Mobile Ads SDK (AdMob): why an ad did not load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    /**
     * The cause is dropped, unlike the SDK's error, which keeps it.
     */
    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }
}

// Stand-in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK (AdMob): a plain request, with nothing to target, and its error codes.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {}

    public static class Builder {
        /**
         * Offers nothing to set, unlike the SDK's builder, which takes keywords, a content URL and
         * network extras.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

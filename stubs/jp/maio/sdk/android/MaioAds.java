// Stand-in for jp.maio.sdk.android.MaioAds of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package jp.maio.sdk.android;

public class MaioAds {
    private static MaioAdsListenerInterface listener;

    /** The stand-in's own version. */
    public static String getSdkVersion() {
        return "1.0.0";
    }

    public static void setMaioAdsListener(MaioAdsListenerInterface maioAdsListener) {
        listener = maioAdsListener;
    }
}

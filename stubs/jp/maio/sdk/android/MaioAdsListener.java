// Stand-in for jp.maio.sdk.android.MaioAdsListener of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package jp.maio.sdk.android;

public interface MaioAdsListener {
}

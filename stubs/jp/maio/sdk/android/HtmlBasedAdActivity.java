// Stand-in for jp.maio.sdk.android.HtmlBasedAdActivity of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package jp.maio.sdk.android;

public class HtmlBasedAdActivity {
}

// Stand-in for com.smaato.sdk.banner.view.BannerViewDelegate of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.banner.view;

public class BannerViewDelegate {
}

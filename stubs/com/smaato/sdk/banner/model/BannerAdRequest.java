// Stand-in for com.smaato.sdk.banner.model.BannerAdRequest of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package com.smaato.sdk.banner.model;

public class BannerAdRequest {
}

// Stand-in for io.bidmachine.banner.BannerListener of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.bidmachine.banner;

public interface BannerListener {
}

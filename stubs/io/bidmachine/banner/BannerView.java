// Stand-in for io.bidmachine.banner.BannerView of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.bidmachine.banner;

public class BannerView {
    private BannerListener listener;

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }
}

// Stand-in for io.bidmachine.rewarded.RewardedAd of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.bidmachine.rewarded;

public class RewardedAd {
    private RewardedListener listener;

    public void setListener(RewardedListener listener) {
        this.listener = listener;
    }
}

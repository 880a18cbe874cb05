// Stand-in for io.bidmachine.rewarded.RewardedListener of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.bidmachine.rewarded;

public interface RewardedListener {
}

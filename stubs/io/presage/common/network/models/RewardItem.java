// Stand-in for io.presage.common.network.models.RewardItem of an ad SDK that is not part of this build; it has only what the ad-quality bridge uses.
package io.presage.common.network.models;

public class RewardItem {
}

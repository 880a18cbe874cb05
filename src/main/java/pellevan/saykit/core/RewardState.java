package pellevan.saykit.core;

/**
 * What AppServiceLocator.getRewardState() returns; no file reads a member of it.
 */
public interface RewardState {
}

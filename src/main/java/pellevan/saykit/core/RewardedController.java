package pellevan.saykit.core;

/**
 * What AppServiceLocator.getRewardedController() returns; no file reads a member of it.
 */
public interface RewardedController {
}

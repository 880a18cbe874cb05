package pellevan.saykit.core;

/**
 * What the interstitial decider decides: an InterstitialShow, or a SkipReason.
 */
public interface Decision {
}

/*
 * Declared order fixes the ordinals: InterstitialTimeout is 0, RewardedEmptyFill is 1.
 */
package pellevan.saykit.core;

/**
 * Why the decider skips every candidate: the interstitial timed out, or a rewarded replacement had no fill.
 */
public enum SkipAllCause {
    InterstitialTimeout,
    RewardedEmptyFill
}

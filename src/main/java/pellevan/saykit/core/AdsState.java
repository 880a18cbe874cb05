package pellevan.saykit.core;

/**
 * The ads' shared state, as the interstitial decider reads it.
 */
public interface AdsState {
}

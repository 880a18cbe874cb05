package pellevan.saykit.core;

/**
 * The ads' shared state, as the interstitial decider reads it (CoreComponent2.getAdsState() returns it).
 */
public interface AdsState {
}

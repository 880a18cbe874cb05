/*
 * Declares the decider's two candidate sources as getters, which InterstitialServices and its
 * implementers also carry.
 */
package pellevan.saykit.core;

/**
 * The two ad sources of the interstitial decider: the interstitials that may take a rewarded
 * slot (the clock source) and the rewarded ads (the primary source).
 */
public interface InterstitialSource {
    AdCandidateSource getClockSource();

    AdCandidateSource getPrimarySource();
}

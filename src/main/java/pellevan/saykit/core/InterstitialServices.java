/*
 * Adds to the two candidate sources the session tracker, the TimeDiffer and the ads state that the
 * decider also reads.
 */
package pellevan.saykit.core;

import pellevan.shared.common.TimeDiffer;

/**
 * What the interstitial decider reads: its sources, the ad settings holder, the clock and the
 * ads' state.
 */
public interface InterstitialServices extends InterstitialSource {
    SessionTracker getScheduler();

    TimeDiffer getTimeDiffer();

    AdsState getAdsState();
}

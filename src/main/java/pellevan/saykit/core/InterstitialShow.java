/*
 * An immutable Decision value. It holds the chosen interstitial candidates, the rewarded queue
 * left in place and the fill result, and keeps its lists by reference as they were given.
 */
package pellevan.saykit.core;

import java.util.List;

/**
 * The decider's choice to show an interstitial in the rewarded slot: the interstitial candidates,
 * the rewarded ads that stay queued, and why (the fill result's code is the impression's replace
 * reason).
 */
public final class InterstitialShow implements Decision {
    public final List<AdCandidate> ads;
    public final List<FullscreenAdInfo> queue;
    public final AdFillResult fillResult;

    public InterstitialShow(List<AdCandidate> ads, List<FullscreenAdInfo> queue, AdFillResult fillResult) {
        this.ads = ads;
        this.queue = queue;
        this.fillResult = fillResult;
    }

    @Override
    public String toString() {
        // Prints only the fill result, so the candidate and queue lists stay out of logs.
        return "InterstitialShow(fillResult=" + fillResult + ")";
    }
}

/*
 * Single-value enum naming why an ad cannot show for now.
 */
package pellevan.saykit.core;

/**
 * Why an ad is unavailable for a while: an interstitial timeout is running.
 */
public enum UnavailabilityReason {
    InterstitialTimeout
}

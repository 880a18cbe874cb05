/*
 * Marks a fullscreen ad's close with the ad and the clock value at which it closed.
 */
package pellevan.saykit.core;

/**
 * A loader's ad was closed, at the CurrentDuration value dismissedAt.
 */
public final class AdDismissedEvent implements AdEvent {
    public final FullscreenAdInfo adInfo;
    public final long dismissedAt;

    public AdDismissedEvent(FullscreenAdInfo adInfo, long dismissedAt) {
        this.adInfo = adInfo;
        this.dismissedAt = dismissedAt;
    }

    @Override
    public String toString() {
        // dismissedAt is left out, so two closes of one ad print the same.
        return "Dismissed(adInfo=" + adInfo + ")";
    }
}

/*
 * Immutable AdEvent that pairs the shown ad with the moment it appeared; toString prints the ad
 * but leaves the time out.
 */
package pellevan.saykit.core;

/**
 * A loader's ad came on screen, at the CurrentDuration value shownAt.
 */
public final class AdShownEvent implements AdEvent {
    public final FullscreenAdInfo adInfo;
    public final long shownAt;

    public AdShownEvent(FullscreenAdInfo adInfo, long shownAt) {
        this.adInfo = adInfo;
        this.shownAt = shownAt;
    }

    @Override
    public String toString() {
        return "Shown(adInfo=" + adInfo + ")";
    }
}

package pellevan.saykit.core;

/**
 * A loader's ad came on screen, at the CurrentDuration value shownAt.
 */
public final class AdShownEvent implements AdEvent {
    public final AdInfo3 adInfo;
    public final long shownAt;

    public AdShownEvent(AdInfo3 adInfo, long shownAt) {
        this.adInfo = adInfo;
        this.shownAt = shownAt;
    }

    @Override
    public String toString() {
        return "Shown(adInfo=" + adInfo + ")";
    }
}

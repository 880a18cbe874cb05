/*
 * A click recorded with two values from one clock, so clickedAt minus adTimestamp is the time from
 * load to click, for example 5200 − 3000 = 2200.
 */
package pellevan.saykit.core;

/**
 * A loader's ad on screen was clicked: when the ad loaded and when it was clicked (CurrentDuration
 * values).
 */
public final class AdClickedEvent implements AdEvent {
    public final long adTimestamp;
    public final long clickedAt;

    public AdClickedEvent(long adTimestamp, long clickedAt) {
        this.adTimestamp = adTimestamp;
        this.clickedAt = clickedAt;
    }
}

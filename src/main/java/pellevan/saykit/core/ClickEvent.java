/*
 * Immutable; both fields are final and set once by the constructor.
 */
package pellevan.saykit.core;

/**
 * A click on an offline ad: the ad's id and when it happened, in ms since 1970.
 */
public final class ClickEvent {
    public final String adId;
    public final long timeMillis;

    public ClickEvent(String adId, long timeMillis) {
        this.adId = adId;
        this.timeMillis = timeMillis;
    }
}

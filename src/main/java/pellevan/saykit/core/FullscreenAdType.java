/*
 * Two constants pair an event number with a key code; ImpressionCounters builds its preference and
 * network keys from code.
 */
package pellevan.saykit.core;

/**
 * The full-screen ad kinds: value is their number in the events, code their short name in keys.
 */
public enum FullscreenAdType {
    Interstitial(1, "int"),
    Rewarded(2, "rew");

    public final int value;
    public final String code;

    FullscreenAdType(int value, String code) {
        this.value = value;
        this.code = code;
    }
}

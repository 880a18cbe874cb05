/*
 * Static helper that cannot be instantiated. calculate scales a per-impression value by a
 * thousand, so 0.0025 becomes 2.5.
 */
package pellevan.saykit.core;

/**
 * The CPM of an ad: what a thousand impressions pay, from the payload of one.
 */
public final class CpmCalculator {
    private CpmCalculator() {
    }

    public static double calculate(double payload) {
        return payload * 1000.0;
    }
}

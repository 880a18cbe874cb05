package pellevan.saykit.core;

/**
 * The tracker must be a ThrottledTracker. The category is also passed as the fourth argument, with
 * 0L in the third.
 */
public interface Tracker {
    // Bit 8 of the mask means the label was omitted and defaults to null.
    static void track$default(Tracker tracker, String category, String action, String label, int mask) {
        String resolvedLabel = (mask & 8) != 0 ? null : label;
        ((EventThrottler) tracker).trackThrottled(category, action, 0L, category, resolvedLabel);
    }
}

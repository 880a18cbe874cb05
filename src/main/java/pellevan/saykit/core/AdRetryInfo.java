/*
 * The retry summary of one unit.
 */
package pellevan.saykit.core;

import java.util.ArrayList;

/**
 * How often a unit was tried before it loaded, when the last try was, and what each try gave.
 */
public final class AdRetryInfo {
    public final int count;
    public final long timestamp;
    public final ArrayList entries;

    /**
     * Keeps the list it is given, not a copy, so later changes to that list show here.
     */
    public AdRetryInfo(int count, long timestamp, ArrayList entries) {
        this.count = count;
        this.timestamp = timestamp;
        this.entries = entries;
    }
}

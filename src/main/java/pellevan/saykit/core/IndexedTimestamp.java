/*
 * Immutable pair of an integer index and a timestamp in milliseconds.
 */
package pellevan.saykit.core;

public final class IndexedTimestamp {
    public final int index;
    public final long timestampMillis;

    public IndexedTimestamp(int i, long j) {
        this.index = i;
        this.timestampMillis = j;
    }
}

/*
 * Singleton marker for a time that could not be measured; it reports 0 milliseconds.
 */
package pellevan.saykit.core;

public final class UnavailableTime extends ElapsedTime {

    public static final UnavailableTime INSTANCE = new UnavailableTime();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof UnavailableTime;
    }

    @Override
    public final long getMillis() {
        return 0L;
    }

    @Override
    public final int hashCode() {
        // The constant hash fits equals, which treats every UnavailableTime as equal.
        return 1741162626;
    }

    @Override
    public final String toString() {
        return "Unavailable";
    }
}

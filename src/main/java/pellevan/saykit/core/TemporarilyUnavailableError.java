/*
 * Represents unavailability with a reason, reporting a millisecond value chosen by reason and
 * comparing instances by reason alone.
 */
package pellevan.saykit.core;

public final class TemporarilyUnavailableError extends ElapsedTime {

    public final UnavailabilityReason reason;

    public TemporarilyUnavailableError(UnavailabilityReason reason) {
        this.reason = reason;
    }

    @Override
    public final long getMillis() {
        // Only InterstitialTimeout yields 2; every other reason yields 0.
        if (reason == UnavailabilityReason.InterstitialTimeout) {
            return 2L;
        }
        return 0L;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof TemporarilyUnavailableError)) {
            return false;
        }

        // Two errors are equal exactly when their reasons match, consistent with hashCode using
        // the reason.
        return this.reason == ((TemporarilyUnavailableError) other).reason;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "TemporarilyUnavailable(reason=" + this.reason + ")";
    }
}

/*
 * Refresh mode carrying a Duration held as a long, with equality, hashing and text all delegated
 * to DurationJvm, so equal durations compare equal and hash alike.
 */
package pellevan.saykit.core;

import kotlin.time.Duration;

public final class TimerState implements RefreshMode {
    public final long time;

    public TimerState(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TimerState)) {
            return false;
        }
        return DurationJvm.compare(this.time, ((TimerState) object).time) == 0;
    }

    @Override
    public int hashCode() {
        return DurationJvm.hashCode(this.time);
    }

    @Override
    public String toString() {
        return "Timer(time=" + DurationJvm.toString(this.time) + ")";
    }
}

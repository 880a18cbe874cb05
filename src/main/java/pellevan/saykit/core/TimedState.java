package pellevan.saykit.core;

/**
 * Mutable timestamp and count of the taps, paired with what they open. Access is not synchronized.
 */
public final class TimedState {

    public long timestamp;
    public int count;
    public final TapCallback callback;

    public TimedState(TapCallback callback) {
        this.callback = callback;
    }
}

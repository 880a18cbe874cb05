package pellevan.saykit.core;

/**
 * Mutable timestamp and count paired with a fixed store. Access is not synchronized.
 */
public final class TimedState {

    public long timestamp;
    public int count;
    public final StateStore store;

    public TimedState(StateStore state) {
        this.store = state;
    }
}

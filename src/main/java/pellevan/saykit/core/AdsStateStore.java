/*
 * The class takes no lock itself; callers synchronize on lock around each read and write of
 * active.
 */
package pellevan.saykit.core;

/**
 * Whether live monetization is active, read and written under lock.
 */
public final class AdsStateStore implements AdsState {
    public final Object lock = new Object();
    public boolean active;
}

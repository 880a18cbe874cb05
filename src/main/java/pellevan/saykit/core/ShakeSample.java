/*
 * Plain mutable node with no checks, so whoever links samples keeps next consistent.
 */
package pellevan.saykit.core;

/**
 * One accelerometer reading in the shake window, linked to the next newer one.
 */
public final class ShakeSample {
    public long timestamp;
    public boolean accelerating;
    public ShakeSample next;
}

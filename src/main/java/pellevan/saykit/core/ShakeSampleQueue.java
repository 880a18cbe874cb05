/*
 * Each queue owns its own pool; both ends start null and both counts zero, which is an empty
 * window.
 */
package pellevan.saykit.core;

/**
 * The shake window: samples from oldest to newest, with how many of them are accelerating.
 */
public final class ShakeSampleQueue {
    public final ShakeSamplePool pool = new ShakeSamplePool();
    public ShakeSample oldest;
    public ShakeSample newest;
    public int size;
    public int acceleratingCount;
}

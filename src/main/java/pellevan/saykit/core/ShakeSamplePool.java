/*
 * head starts null, so a new pool holds no free samples.
 */
package pellevan.saykit.core;

/**
 * Free list of samples, so that sensor events do not allocate once the window is full.
 */
public final class ShakeSamplePool {
    public ShakeSample head;
}

/*
 * Abstract base for a time value that subclasses report in milliseconds.
 */
package pellevan.saykit.core;

public abstract class ElapsedTime {
    public abstract long getMillis();
}

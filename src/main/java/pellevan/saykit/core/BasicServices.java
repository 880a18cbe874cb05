/*
 * Exposes only a logger and a clock holder to code that depends on it.
 */
package pellevan.saykit.core;

public interface BasicServices {
    Logger getLogger();

    ClockHolder getClockHolder();
}

package pellevan.saykit.core;

/**
 * What AppServices4.getClockHolder(), BasicServices.getClockHolder() return; no file reads a member
 * of it.
 */
public interface ClockHolder {
}

package pellevan.saykit.core;

/** One of the timers an ad's context lists; named only as a type. */
public interface AdTimerEntry {
}

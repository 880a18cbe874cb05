package pellevan.saykit.core;

/**
 * Answers the device's memory for events.
 */
public interface MemoryInfoHolder {
}

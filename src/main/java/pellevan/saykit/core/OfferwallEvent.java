package pellevan.saykit.core;

/**
 * No members; it exists only as a type.
 */
public interface OfferwallEvent {
}

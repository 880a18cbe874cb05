package pellevan.saykit.core;

/**
 * Implemented by NoopSync; declares no members.
 */
public interface SyncStrategy {
}

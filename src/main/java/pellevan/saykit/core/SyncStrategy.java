package pellevan.saykit.core;

/**
 * Implemented by NoopSync, which adds nothing to it; declares no members.
 */
public interface SyncStrategy {
}

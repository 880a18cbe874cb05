package pellevan.saykit.core;

/**
 * Implemented by CachedMapHolder; declares no members.
 */
public interface CachedMapStore {
}

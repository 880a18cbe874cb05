package pellevan.saykit.core;

/**
 * Implemented by CoroutineContextsWrapper; declares no members.
 */
public interface CoroutineContextsAccess {
}

package pellevan.saykit.core;

/**
 * Implemented by ContextDelegate; declares no members.
 */
public interface ContextAccess {
}

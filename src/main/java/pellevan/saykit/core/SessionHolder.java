package pellevan.saykit.core;

/**
 * Implemented by SessionDelegate; declares no members.
 */
public interface SessionHolder {
}

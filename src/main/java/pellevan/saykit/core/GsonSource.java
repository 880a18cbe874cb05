package pellevan.saykit.core;

/**
 * Implemented by GsonProvider; declares no members.
 */
public interface GsonSource {
}

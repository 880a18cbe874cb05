package pellevan.saykit.core;

/**
 * Implemented by ScopedComponent; declares no members.
 */
public interface BaseComponent {
}

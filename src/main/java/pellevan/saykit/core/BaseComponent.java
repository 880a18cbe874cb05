package pellevan.saykit.core;

/**
 * Implemented by ScopedComponent, which adds nothing to it; declares no members.
 */
public interface BaseComponent {
}

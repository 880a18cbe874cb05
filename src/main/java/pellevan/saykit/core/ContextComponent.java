package pellevan.saykit.core;

/**
 * Implemented by DelegatingContextHolder; declares no members.
 */
public interface ContextComponent {
}

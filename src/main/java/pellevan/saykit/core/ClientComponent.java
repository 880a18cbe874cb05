package pellevan.saykit.core;

/**
 * Implemented by DelegatingClientHolder; declares no members.
 */
public interface ClientComponent {
}

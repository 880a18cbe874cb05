package pellevan.saykit.core;

/**
 * Has no members and acts only as a type marker.
 */
public interface Placeholder4 {
}

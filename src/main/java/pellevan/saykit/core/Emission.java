package pellevan.saykit.core;

/**
 * Implemented by EmptyHolder23 and EmptyHolder6; declares no members.
 */
public interface Emission {
}

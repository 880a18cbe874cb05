package pellevan.saykit.core;

/**
 * Implemented by EmptyHolder23 and EmptyHolder6, which add nothing to it; declares no members.
 */
public interface Emission {
}

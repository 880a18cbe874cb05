/*
 * Declares an empty abstract class that carries no state or behavior.
 */
package pellevan.saykit.core;

public abstract class AbstractMarker {}

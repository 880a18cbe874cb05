/*
 * Empty interface with no members; it adds no behavior to implementers.
 */
package pellevan.saykit.core;

public interface DisplayMarker {
}

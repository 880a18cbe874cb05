/*
 * Empty interface with no members; it adds no behavior to the types that implement it.
 */
package pellevan.saykit.core;

public interface SessionMarker {
}

/*
 * Interface without members that acts purely as a type tag.
 */
package pellevan.saykit.core;

public interface EventMarker {
}

/*
 * Declares no members; implementing it adds no methods to a type.
 */
package pellevan.saykit.core;

public interface ReservedMarkerTwo {
}

/*
 * Declares no members, so it serves only as a type.
 */
package pellevan.saykit.core;

public interface Marker21 {
}

/*
 * Declares no members and carries no behaviour.
 */
package pellevan.saykit.core;

public interface Marker30 {
}

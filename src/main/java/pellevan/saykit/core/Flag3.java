/*
 * Declares no members; implementing it adds only a type.
 */
package pellevan.saykit.core;

public interface Flag3 {
}

/*
 * Declares no members, so implementing it adds a type and no behaviour.
 */
package pellevan.saykit.core;

public interface Callback {
}

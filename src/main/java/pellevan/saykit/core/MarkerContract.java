/*
 * Declares no members, so implementing it adds no obligations.
 */
package pellevan.saykit.core;

public interface MarkerContract {
}

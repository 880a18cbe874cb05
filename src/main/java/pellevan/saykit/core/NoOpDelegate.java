/*
 * DelegateMarker implementation with no fields or behavior.
 */
package pellevan.saykit.core;

public final class NoOpDelegate implements DelegateMarker {
}

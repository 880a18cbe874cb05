/*
 * ProviderMarker implementation with no fields or behavior.
 */
package pellevan.saykit.core;

public final class EmptyImplementation implements ProviderMarker {
}

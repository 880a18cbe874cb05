/*
 * Empty interface with no members; EmptyImplementation implements it.
 */
package pellevan.saykit.core;

public interface ProviderMarker {
}

/*
 * Marker interface with no methods; types implement it only for typing.
 */
package pellevan.saykit.core;

public interface EmptyMarker {
}

/*
 * Declares an empty marker interface with no methods to implement.
 */
package pellevan.saykit.core;

public interface FeatureMarker {
}

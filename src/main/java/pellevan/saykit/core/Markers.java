package pellevan.saykit.core;

/**
 * What FeatureComponent.getMarkers() returns; no file reads a member of it.
 */
public interface Markers {
}

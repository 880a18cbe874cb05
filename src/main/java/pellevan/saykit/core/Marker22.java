package pellevan.saykit.core;

/**
 * What AppServices4.getMarker22() returns; no file reads a member of it.
 */
public interface Marker22 {
}

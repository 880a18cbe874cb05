package pellevan.saykit.core;

/**
 * What CoreComponent.getPurchases() returns; no file reads a member of it.
 */
public interface Marker4 {
}

package pellevan.saykit.core;

/**
 * The metadata a network hands with a loaded ad; read only as a value.
 */
public interface AdResultMarker {
}

package pellevan.saykit.core;

/**
 * What a ShakeDetector tells of a shake; ShakeHandler is the one it knows.
 */
public interface ShakeListener {
}

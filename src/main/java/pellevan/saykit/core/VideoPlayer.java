package pellevan.saykit.core;

/**
 * What AppServiceLocator.getVideoPlayer() returns; no file reads a member of it.
 */
public interface VideoPlayer {
}

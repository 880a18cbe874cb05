/*
 * Provides a screen tracker, a logger and a play-time tracker to consumers.
 */
package pellevan.saykit.core;

public interface DeviceContext {
    ScreenTracker getScreenTracker();

    Logger getLogger();

    PlayTimeTracker getPlayTimeTracker();
}

/*
 * Gives, by getter, the interstitial-loss tracker, session timers, level logger and event logger.
 */
package pellevan.saykit.core;

public interface ChunkTrackerDependencies {
    InterstitialLostTracker getInterstitialLostTracker();

    SessionTimers getSessionTimers();

    LevelLogger getLevelLogger();

    EventLogger getEventLogger();
}

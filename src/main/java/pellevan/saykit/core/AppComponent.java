/*
 * Exposes the player and session repositories, ads config, logger, event sender, a SessionTracker
 * clock and network state to implementers.
 */
package pellevan.saykit.core;

public interface AppComponent {
    
    PlayerRepository getPlayerRepository();

    AdsConfig getAdsConfig();

    SessionRepository getSessionRepository();

    Logger getLogger();

    EventLogger getEventSender();

    SessionTracker getClock();

    NetworkState getNetworkState();
}

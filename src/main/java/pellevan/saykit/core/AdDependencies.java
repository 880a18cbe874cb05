/*
 * Interface bundling the ad settings, network state, analytics, logger, dispatchers, storage and
 * preferences that ad code reads from.
 */
package pellevan.saykit.core;

public interface AdDependencies {
    AdSettings getAdSettings();

    NetworkState getNetworkState();

    Localizer getAnalytics();

    Logger getLogger();

    SessionTracker getDispatchers();

    AdStorage getStorage();

    EventLogger getPreferences();
}

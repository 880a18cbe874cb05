/*
 * Interface that hands an ad data source its ad config, Marker7 repository, logger and
 * preferences.
 */
package pellevan.saykit.core;

public interface AdDataSource {
    FirebaseTracker getAdConfig();

    Marker7 getAdRepository();

    Logger getLogger();

    EventLogger getPreferences();
}

package pellevan.saykit.core;

/**
 * Supplies ad config, ad repository, logger and preferences.
 */
public interface AdDataSource {
    Marker5 getAdConfig();

    Marker7 getAdRepository();

    Logger getLogger();

    EventLogger getPreferences();
}

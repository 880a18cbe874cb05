package pellevan.saykit.core;

/**
 * Getters for screen code: event sink, logger, network client and settings store.
 */
public interface ScreenDependencies2 {
    EventLogger getEventSink();

    Logger getLogger();

    NetworkClient getNetworkClient();

    SettingsStore getSettingsStore();
}

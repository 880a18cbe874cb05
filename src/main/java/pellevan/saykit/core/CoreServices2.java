package pellevan.saykit.core;

/**
 * Accessor interface bundling consent, logging, event tracking and consent record dependencies.
 */
public interface CoreServices2 {
    ConsentStorage2 getConsentStore();

    Logger getLogger();

    EventLogger getEventLogger();

    ReportSink getConsentRecord();
}

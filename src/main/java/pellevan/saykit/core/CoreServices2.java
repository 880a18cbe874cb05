/*
 * Groups the accessors for the consent store, the logger, the event logger and the consent record.
 */
package pellevan.saykit.core;

public interface CoreServices2 {
    GdprConsentStore getConsentStore();

    Logger getLogger();

    EventLogger getEventLogger();

    ReportSink getConsentRecord();
}

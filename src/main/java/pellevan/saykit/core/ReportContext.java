/*
 * Supplies the event buffer, event logger and event uploader together.
 */
package pellevan.saykit.core;

public interface ReportContext {
    EventBuffer getEventBuffer();

    EventLogger getEventLogger();

    EventUploader getEventUploader();
}

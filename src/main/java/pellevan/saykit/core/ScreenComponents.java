/*
 * Declares getters for screen options, a logger, an event logger, a report sink and the activity
 * registry holder.
 */
package pellevan.saykit.core;

public interface ScreenComponents {
    ScreenOptions getScreenOptions();

    Logger getLogger();

    EventLogger getEventLogger();

    ReportSink getReportSink();

    ActivityRegistryHolder getActivityRegistry();
}

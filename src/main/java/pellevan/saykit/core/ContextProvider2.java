/*
 * Exposes an event logger, a report sink and an Android context.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextProvider2 {
    EventLogger getEventLogger();

    ReportSink getDatabase();

    Context getContext();
}

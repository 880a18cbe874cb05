/*
 * Declares getters for the components set, a logger, an event logger and an Android context.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface AppComponents2 {
    Components getComponents();

    Logger getLogger();

    EventLogger getEventLogger();

    Context getContext();
}

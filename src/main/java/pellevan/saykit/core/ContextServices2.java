/*
 * Bundles logging, event and session tracking, an Android Context, a support-page provider and two
 * separately declared coroutine scopes.
 */
package pellevan.saykit.core;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

public interface ContextServices2 {
    Logger getLogger();

    EventLogger getEventTracker();

    SessionTracker getSessionTracker();

    CoroutineScope getCoroutineScope();

    Context getContext();

    CoroutineScope getScope();

    SupportPageProvider getSupportPageProvider();
}

/*
 * Interface giving app-level code a coroutine scope, debug settings, a SessionTracker storage, a
 * logger and preferences.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public interface AppDependencies4 {
    CoroutineScope getCoroutineScope();

    ListenerMarker getDebugSettings();

    SessionTracker getStorage();

    Logger getLogger();

    EventLogger getPreferences();
}

/*
 * Eight getters an implementer fills with the session's shared services. getCoroutineContexts
 * returns a ConfigProvider, and getScope returns the scope to launch session work in.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.platform.CurrentDuration;

/**
 * Session-level services: duration, event bus, loggers, session tracking and a coroutine scope.
 */
public interface ServiceContainer2 {
    ConfigProvider getCoroutineContexts();

    CurrentDuration getCurrentDuration();

    EventBus getEventBus();

    EventLogger getEventLogger();

    SessionServices getSessionServices();

    CoroutineScope getScope();

    SessionTracker getSessionTracker();

    Logger getLogger();
}

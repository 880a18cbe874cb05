package pellevan.saykit.core;

import android.content.SharedPreferences;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.common.DateTimeFormatter;
import pellevan.shared.platform.CurrentDuration;

/**
 * Shared dependencies for a component that uses preferences, logging, events, error reports,
 * timing, the session id, the uncaught-exception handler and a scope.
 */
public interface AppComponent2 {
    SharedPreferences getSharedPreferences();
    Logger getLogger();
    EventLogger getEventLogger();
    ErrorReporter getErrorReporter();
    CurrentDuration getCurrentDuration();
    DateTimeFormatter getDateTimeFormatter();
    SessionIdHolder getSessionIdHolder();
    ErrorHandler getErrorHandler();
    CoroutineScope getScope();
}

package pellevan.saykit.core;

import android.content.SharedPreferences;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.common.DateTimeFormatter;
import pellevan.shared.platform.CurrentDuration;

/**
 * Shared dependencies for a component that uses preferences, logging, HTTP, caching, timing,
 * database, scope and settings.
 */
public interface AppComponent2 {
    SharedPreferences getSharedPreferences();
    Logger getLogger();
    EventLogger getHttpClient();
    CacheStore getCache();
    ReportSink getClock();
    CurrentDuration getCurrentDuration();
    DateTimeFormatter getDateTimeFormatter();
    EmptyMarker3 getDatabase();
    SessionIdHolder getConfig();
    CoroutineScope getScope();
    SettingsStore getSettings();
}

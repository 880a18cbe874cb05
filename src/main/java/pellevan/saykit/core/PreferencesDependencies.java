package pellevan.saykit.core;

import android.content.SharedPreferences;

import kotlinx.coroutines.CoroutineScope;

/**
 * Getters for preference code: SharedPreferences, a config store, ad network config, event and
 * report sinks, logger and coroutine scope.
 */
public interface PreferencesDependencies {
    AdNetworkConfig getAdNetworkConfig();

    ConfigStore getConfigStore();

    EventLogger getEventSink();

    Logger getLogger();

    ReportSink getReportSink();

    CoroutineScope getScope();

    SharedPreferences getSharedPreferences();
}

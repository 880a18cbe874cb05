/*
 * Bundles the shared services, logging, event logging, analytics, clock, runner, context, executor
 * and a coroutine scope, behind getters.
 */
package pellevan.saykit.core;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

public interface ServiceContainer {
    Logger getLogger();
    EventLogger getHttpClient();
    SessionTracker getAnalyticsSender();
    ReportSink getClock();
    TaskRunner getRunner();
    Context getContext();
    SettingsMarker getExecutor();
    CoroutineScope getScope();
}

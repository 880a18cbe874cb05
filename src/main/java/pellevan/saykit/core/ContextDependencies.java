/*
 * Getters for context-bound code: the Android Context, device and system info, an image loader,
 * primary and secondary banner dependencies, timers, remote config, storage, event and report
 * sinks, logger, session tracker and a coroutine scope.
 */
package pellevan.saykit.core;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.platform.SystemInfo;

public interface ContextDependencies {
    Context getContext();

    ConfigProvider getCoroutineContexts();

    DeviceInfo getDeviceInfo();

    EventLogger getEventSink();

    ImageLoader getImageLoader();

    Logger getLogger();

    BannerDependencies getPrimaryBannerDependencies();

    RemoteConfig getRemoteConfig();

    ReportSink getReportSink();

    CoroutineScope getScope();

    BannerDependencies getSecondaryBannerDependencies();

    SessionTracker getSessionTracker();

    Storage getStorage();

    SystemInfo getSystemInfo();

    Timers getTimers();
}

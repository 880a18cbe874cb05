/*
 * Bundles accessors for remote and ads config, SDK settings, network info and client, install and
 * device state, request building, session and app state, the event bus and event queue, analytics,
 * referrer info, the player id store, logging and a retry policy.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;

public interface SdkEnvironment {
    RemoteConfig getRemoteConfig();

    SdkSettings getSdkSettings();

    NetworkInfo getNetworkInfo();

    InstallState getInstallState();

    DeviceInfo getDeviceInfo();

    RequestBuilder getRequestBuilder();

    SessionStore getSessionStore();

    EventBus getEventBus();

    AppInfo getAppInfo();

    CurrentDateTime getCurrentDateTime();

    AdsConfig getAdsConfig();

    AppState getAppState();

    Analytics getAnalytics();

    ReferrerInfo getReferrerInfo();

    PlayerIdStore getPlayerIdStore();

    LogSink getLogSink();

    NetworkClient getNetworkClient();

    EventQueue getEventQueue();

    RetryPolicy getRetryPolicy();
}

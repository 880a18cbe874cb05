package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;

/**
 * Gathers config, log storage, networking, analytics, app and device info, and the identifier
 * holders behind getters.
 */
public interface AppEnvironment {
    RemoteConfig getRemoteConfig();

    LogStorage getLogStorage();

    NetworkClient getNetworkClient();

    Analytics getAnalytics();

    AppInfo getAppInfo();

    CurrentDateTime getCurrentDateTime();

    AdvertisingIdHolder getAdvertisingIdHolder();

    IdentityInfo getIdentityInfo();

    SdkInfoHolder getSdkInfoHolder();

    Platform getPlatform();

    MemoryInfoHolder getMemoryInfoHolder();

    SessionIdHolder getSessionIdHolder();

    ExperimentDeviceIdHolder getExperimentDeviceIdHolder();
}

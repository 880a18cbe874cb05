/*
 * Read-only view over system and memory info, the install referrer, the current date and time,
 * play time, language, and the session and experiment device id holders. It holds no state; each
 * getter returns whatever the implementation supplies.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;
import pellevan.shared.platform.SystemInfo;

/**
 * Gathers analytics, app and device info, and the identifier holders behind getters.
 */
public interface AppEnvironment {
    SystemInfo getSystemInfo();

    MemoryInfoHolder getMemoryInfoHolder();

    ReferrerHolder getReferrerHolder();

    Analytics getAnalytics();

    AppInfo getAppInfo();

    CurrentDateTime getCurrentDateTime();

    IdentityInfo getIdentityInfo();

    AdvertisingIdHolder getAdvertisingIdHolder();

    SdkInfoHolder getSdkInfoHolder();

    PlayTimeTracker getPlayTimeTracker();

    LanguageHolder getLanguageHolder();

    SessionIdHolder getSessionIdHolder();

    ExperimentDeviceIdHolder getExperimentDeviceIdHolder();
}

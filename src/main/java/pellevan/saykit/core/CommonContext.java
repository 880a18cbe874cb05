/*
 * Bundles getters for shared services, among them config store, referrer holder, session tracker,
 * analytics, app info, clock, elapsed duration, identity, storage and id holders, so a single
 * object can supply them.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;
import pellevan.shared.platform.CurrentDuration;

public interface CommonContext {
    ConfigStore getConfigStore();

    AppVersionWithSegment getAppVersionWithSegment();

    ReferrerHolder getReferrerHolder();

    SessionTracker getSessionTracker();

    Analytics getAnalytics();

    AppInfo getAppInfo();

    CurrentDateTime getCurrentDateTime();

    CurrentDuration getCurrentDuration();

    IdentityInfo getIdentityInfo();

    ModuleInfo getModuleInfo();

    StorageInfo getStorageInfo();

    AdvertisingIdHolder getAdvertisingIdHolder();

    SdkInfoHolder getSdkInfoHolder();

    ExperimentDeviceIdHolder getExperimentDeviceIdHolder();
}

/*
 * Declares accessors for app-wide services, such as device and identity info, logging, session
 * tracking, app info, clock, language, SDK info and several id holders, so one object can hand
 * them out.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;

public interface AppServices2 {
    DeviceInfo getDeviceInfo();

    FirebaseUidHolder getFirebaseUidHolder();

    Logger getLogger();

    SessionTracker getSessionTracker();

    AppInfo getAppInfo();

    CurrentDateTime getCurrentDateTime();

    IdentityInfo getIdentityInfo();

    ModuleInfo getModuleInfo();

    AdvertisingIdHolder getAdvertisingIdHolder();

    SdkInfoHolder getSdkInfoHolder();

    LanguageHolder getLanguageHolder();

    SessionIdHolder getSessionIdHolder();

    ExperimentDeviceIdHolder getExperimentDeviceIdHolder();
}

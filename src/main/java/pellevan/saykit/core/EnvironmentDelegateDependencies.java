/*
 * Every member is a getter without arguments, so the implementer decides whether each call gives a
 * new or the same service, and no call order is needed. The SessionProvider members it extends are
 * reached through the same object.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;
import pellevan.shared.common.DateTimeFormatter;
import pellevan.shared.platform.SystemInfo;

/**
 * The services that EnvironmentDelegate forwards: device, locale and country, memory, scheduler,
 * identity, SDK info and the config in force. The hub implements it.
 */
public interface EnvironmentDelegateDependencies extends SessionProvider {
    SystemInfo getSystemInfo();

    MemoryInfoHolder getMemoryInfoHolder();

    /**
     * The session tracker is reached under the name getScheduler.
     */
    SessionTracker getScheduler();

    Analytics getAnalytics();

    AppInfo getAppInfo();

    CountryCodeProvider getCountryCode();

    CurrentDateTime getCurrentDateTime();

    DateTimeFormatter getDateTimeFormatter();

    IdentityInfo getIdentityInfo();

    AdvertisingIdHolder getAdvertisingIdHolder();

    SdkInfoHolder getSdkInfoHolder();

    RuntimeConfigProvider getRemoteConfig();

    ExperimentDeviceIdHolder getExperimentDeviceIdHolder();
}

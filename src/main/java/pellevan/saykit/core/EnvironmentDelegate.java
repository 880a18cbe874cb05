package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;
import pellevan.shared.common.DateTimeFormatter;

/**
 * Pure forwarder: each accessor returns the same-named service from the scope on every call.
 * Nothing is cached, so results always reflect the scope.
 */
public final class EnvironmentDelegate implements LocaleProvider, LocaleEnvironment {
    public final LocaleEnvironment delegate;

    /**
     * The scope must implement LocaleEnvironment. Only its reference is stored.
     */
    public EnvironmentDelegate(AdServicesProvider scope) {
        this.delegate = scope;
    }

    @Override
    public final DeviceInfoHolder getDeviceInfo() {
        return this.delegate.getDeviceInfo();
    }

    @Override
    public final LocaleInfo getLocaleInfo() {
        return this.delegate.getLocaleInfo();
    }

    @Override
    public final MemoryInfoHolder getMemoryInfo() {
        return this.delegate.getMemoryInfo();
    }

    /**
     * Named getScheduler but returns the SessionTracker, matching CoreComponent.
     */
    @Override
    public final SessionTracker getScheduler() {
        return this.delegate.getScheduler();
    }

    @Override
    public final Analytics getAnalytics() {
        return this.delegate.getAnalytics();
    }

    @Override
    public final AppInfo getAppInfo() {
        return this.delegate.getAppInfo();
    }

    @Override
    public final CountryCode getCountryCode() {
        return this.delegate.getCountryCode();
    }

    @Override
    public final CurrentDateTime getCurrentDateTime() {
        return this.delegate.getCurrentDateTime();
    }

    @Override
    public final DateTimeFormatter getDateTimeFormatter() {
        return this.delegate.getDateTimeFormatter();
    }

    @Override
    public final IdentityInfo getIdentityInfo() {
        return this.delegate.getIdentityInfo();
    }

    @Override
    public final ModuleInfo getModuleInfo() {
        return this.delegate.getModuleInfo();
    }

    @Override
    public final AdvertisingIdHolder getAdvertisingIdHolder() {
        return this.delegate.getAdvertisingIdHolder();
    }

    @Override
    public final SdkInfoHolder getSdkInfo() {
        return this.delegate.getSdkInfo();
    }

    @Override
    public final RemoteConfigInfo getRemoteConfig() {
        return this.delegate.getRemoteConfig();
    }

    @Override
    public final ExperimentDeviceIdHolder getExperimentDeviceId() {
        return this.delegate.getExperimentDeviceId();
    }
}

/*
 * Provides locale, environment, identity and config services by forwarding each getter to the
 * scope passed in. It keeps no state beyond that reference. Every getter except getLocale returns
 * the scope's object directly. getLocale, the LocaleProvider method, reads the locale through the
 * scope's locale info. Each call goes back to the scope, so whatever the scope returns at call
 * time is what callers get.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;
import pellevan.shared.common.DateTimeFormatter;
import pellevan.shared.platform.SystemInfo;

public final class EnvironmentDelegate implements LocaleProvider, EnvironmentDelegateDependencies {
    /**
     * The constructor's scope, stored as its EnvironmentDelegateDependencies view; it is not
     * copied or wrapped.
     */
    public final EnvironmentDelegateDependencies delegate;

    /**
     * The scope must implement EnvironmentDelegateDependencies. Only its reference is stored.
     */
    public EnvironmentDelegate(AdServicesProvider scope) {
        this.delegate = scope;
    }

    @Override
    public final SystemInfo getSystemInfo() {
        return this.delegate.getSystemInfo();
    }

    @Override
    public final LocaleInfo getLocaleInfo() {
        return this.delegate.getLocaleInfo();
    }

    @Override
    public final MemoryInfoHolder getMemoryInfoHolder() {
        return this.delegate.getMemoryInfoHolder();
    }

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
    public final CountryCodeProvider getCountryCode() {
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
    public final SdkInfoHolder getSdkInfoHolder() {
        return this.delegate.getSdkInfoHolder();
    }

    @Override
    public final RuntimeConfigProvider getRemoteConfig() {
        return this.delegate.getRemoteConfig();
    }

    @Override
    public final ExperimentDeviceIdHolder getExperimentDeviceIdHolder() {
        return this.delegate.getExperimentDeviceIdHolder();
    }

    /** The device's locale, from the scope's locale info. */
    @Override
    public final LocaleTag getLocale() {
        // The locale info is fetched again on each call, and there is no null check, so a null
        // locale info from the scope throws NullPointerException here.
        return this.delegate.getLocaleInfo().getLocale();
    }
}

/*
 * Gathers in one interface the getters for app-wide services, from the logger, Gson and clock
 * holder to the session, identity, advertising-id and remote-config holders. It declares only
 * getters, so each implementation decides whether a call returns a shared instance or a new one.
 */
package pellevan.saykit.core;

import com.google.gson.Gson;

import pellevan.shared.platform.CurrentDuration;

public interface AppServices4 {
    PremiumManager getPremiumManager();

    GooglePlayBilling getGooglePlayBilling();

    SayLoginManagerWrapper getSayLoginManagerWrapper();

    AppVersionWithSegment getAppVersionWithSegment();

    AppInfoProvider getAppInfoProvider();

    SettingsProvider getSettingsProvider();

    AttributionManager getAttributionManager();

    Logger getLogger();

    UrlHolder getUrlHolder();

    SessionTracker getSessionTracker();

    SharedStateHolder getSharedStateHolder();

    CountryCodeProvider getCountryCode();

    CurrentDuration getCurrentDuration();

    IdentityInfo getIdentityInfo();

    ProviderMarker getProviderMarker();

    Gson getGson();

    AdvertisingIdHolder getAdvertisingIdHolder();

    ClockHolder getClockHolder();

    SdkInfoHolder getSdkInfoHolder();

    Marker22 getMarker22();

    CallbackMarker getCallbackMarker();

    Marker12 getMarker12();

    EmptyMarker3 getEmptyMarker3();

    RuntimeConfigProvider getRemoteConfigHolder();

    SessionIdHolder getSessionIdHolder();

    ExperimentDeviceIdHolder getExperimentDeviceIdHolder();
}

/*
 * Bundles accessors for locale and country code, network info, date-time values and formatting,
 * remote and ads config, user preferences, session and app state, the event bus, analytics,
 * logging and a retry policy.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;
import pellevan.shared.common.DateTimeFormatter;

public interface LocaleEnvironment {
    RemoteConfig getRemoteConfig();

    LocaleProvider getLocale();

    NetworkInfo getNetworkInfo();

    SessionStore getSessionStore();

    EventBus getEventBus();

    AppInfo getAppInfo();

    CountryCodeProvider getCountryCode();

    CurrentDateTime getCurrentDateTime();

    DateTimeFormatter getDateTimeFormatter();

    AdsConfig getAdsConfig();

    UserPreferences getUserPreferences();

    AppState getAppState();

    Analytics getAnalytics();

    LogSink getLogSink();

    RetryPolicy getRetryPolicy();
}

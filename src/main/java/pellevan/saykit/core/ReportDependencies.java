/*
 * Groups version, metadata, realm, session, analytics, platform and event-tracking getters, plus
 * four plain-named accessors for remote config, play time, item groups and impression counters.
 */
package pellevan.saykit.core;

public interface ReportDependencies {
    AppVersionWithSegment getAppVersion();

    ReportMetadata getReportMetadata();

    RealmParams getRealmParams();

    SessionTracker getSessionTracker();

    Analytics getAnalytics();

    Platform getPlatform();

    EventLogger getEventTracker();

    SessionIdHolder getSessionIdHolder();

    RemoteConfigManager remoteConfig();

    PlayTimeTracker callbackMarker();

    ItemGroups sessionInfo();

    ImpressionCounters impressionCounters();
}

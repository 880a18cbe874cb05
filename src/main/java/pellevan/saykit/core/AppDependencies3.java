/*
 * Dependency bundle exposing config sources, session and identity holders, analytics and event
 * tracking, app info, time and date formatting, a Gson instance and the platform, each through its
 * own getter. Implementations supply every object; the interface holds no state and needs no call
 * order.
 */
package pellevan.saykit.core;

import com.google.gson.Gson;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.DateTimeFormatter;
import pellevan.shared.platform.CurrentDuration;

public interface AppDependencies3 {
    RemoteConfig getRemoteConfig();

    Marker26 getMarker26();

    GameContextHolder getGameContextHolder();

    LocalConfig getLocalConfig();

    RealmParams getRealmParams();

    SessionTracker getSessionTracker();

    Analytics getAnalytics();

    AppInfo getAppInfo();

    CurrentDuration getCurrentDuration();

    DateTimeFormatter getDateTimeFormatter();

    AdvertisingIdHolder getAdvertisingIdHolder();

    Gson getGson();

    IdentityInfo getIdentityInfo();

    SdkInfoHolder getSdkInfoHolder();

    Platform getPlatform();

    EventLogger getEventTracker();

    SessionIdHolder getSessionIdHolder();
}

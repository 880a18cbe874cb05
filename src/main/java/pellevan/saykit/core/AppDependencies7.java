/*
 * Bundles the getters a consumer needs for logging, event and session tracking, identity and
 * advertising id, Base64 handling and a launch coroutine scope. It declares no default behaviour.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.manager.Base64Manager;

public interface AppDependencies7 {
    Logger getLogger();

    EventLogger getEventTracker();

    SessionTracker getSessionTracker();

    ConfigProvider getCoroutineContexts();

    IdentityInfo getIdentityInfo();

    Base64Manager getBase64Manager();

    AdvertisingIdHolder getAdvertisingIdHolder();

    CoroutineScope getLaunchScope();

    EmptyMarker3 getEmptyMarker3();

    Tag4 getTag4();

    ExtraDataProvider getExtraDataProvider();
}

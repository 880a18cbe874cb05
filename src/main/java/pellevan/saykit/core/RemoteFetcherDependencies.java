/*
 * One getter per shared object a fetcher uses. Go by each return type rather than the getter's
 * name; for example, getLogger returns a ModuleInfo.
 */
package pellevan.saykit.core;

import com.google.gson.Gson;

import pellevan.shared.platform.CurrentDuration;

/**
 * What AppDependenciesDelegate forwards.
 */
public interface RemoteFetcherDependencies {
    Flags getFlags();

    CoroutineContexts getCoroutineContexts();

    CurrentDuration getCurrentDuration();

    IdentityInfo getTracker();

    ModuleInfo getLogger();

    Gson getGson();

    AppVersionWithSegment getSettings();

    AdvertisingIdHolder getAdsConfig();

    SdkInfoHolder getPrefs();

    Placeholder getBilling();

    CallbackMarker getUser();

    MarkerInterface3 getBuild();

    EmptyMarker3 getAnalytics();

    PlatformInfo getPlatform();
}

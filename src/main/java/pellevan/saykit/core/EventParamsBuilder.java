/*
 * Builds the JSON string of common parameters that go with tracked events. buildParams reads the
 * first-launch flag once. fillParams then fills a fresh JsonObject from the delegated services:
 * time, device, identity, player and realm ids, memory, play time, SDK version, session and app
 * version. fillHash nests the caller's map under "hash". Most keys are added only when their
 * source value is non-null, so missing data drops the key instead of writing null. Several getters
 * are cast to Impl classes, so the provider must return those concrete types.
 */
package pellevan.saykit.core;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.time.Duration;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;
import pellevan.shared.platform.SystemInfo;
import pellevan.shared.util.AnyKt;

public final class EventParamsBuilder implements EventParamsProvider, AppEnvironment {
    /**
     * Every service getter forwards to the provider given to the constructor.
     */
    public final AppEnvironment $$delegate_0;

    public EventParamsBuilder(AdServicesProvider adServicesProvider) {
        this.$$delegate_0 = adServicesProvider;
    }

    @Override
    public final SystemInfo getSystemInfo() {
        return this.$$delegate_0.getSystemInfo();
    }

    @Override
    public final MemoryInfoHolder getMemoryInfoHolder() {
        return this.$$delegate_0.getMemoryInfoHolder();
    }

    @Override
    public final ReferrerHolder getReferrerHolder() {
        return this.$$delegate_0.getReferrerHolder();
    }

    /**
     * Returns the serialized object. The map's non-null values become the nested hash:
     * {"a":"1","b":null} yields "hash":{"a":"1"}, and an empty or all-null map leaves hash out.
     */
    public final String buildParams(Map map) {
        // Read once so that the same flag sets first_start and decides whether install_referrer is
        // added.
        boolean isFirstLaunch = ((AnalyticsStore) getAnalytics()).isFirstLaunch();
        Function1 function = (Function1<JsonObject, Unit>) json -> fillParams(this, isFirstLaunch, map, json);
        JsonObject object = new JsonObject();
        function.invoke(object);
        return object.toString();
    }

    @Override
    public final Analytics getAnalytics() {
        return this.$$delegate_0.getAnalytics();
    }

    @Override
    public final AppInfo getAppInfo() {
        return this.$$delegate_0.getAppInfo();
    }

    @Override
    public final CurrentDateTime getCurrentDateTime() {
        return this.$$delegate_0.getCurrentDateTime();
    }

    @Override
    public final IdentityInfo getIdentityInfo() {
        return this.$$delegate_0.getIdentityInfo();
    }

    @Override
    public final AdvertisingIdHolder getAdvertisingIdHolder() {
        return this.$$delegate_0.getAdvertisingIdHolder();
    }

    @Override
    public final SdkInfoHolder getSdkInfoHolder() {
        return this.$$delegate_0.getSdkInfoHolder();
    }

    @Override
    public final PlayTimeTracker getPlayTimeTracker() {
        return this.$$delegate_0.getPlayTimeTracker();
    }

    @Override
    public final LanguageHolder getLanguageHolder() {
        return this.$$delegate_0.getLanguageHolder();
    }

    @Override
    public final SessionIdHolder getSessionIdHolder() {
        return this.$$delegate_0.getSessionIdHolder();
    }

    @Override
    public final ExperimentDeviceIdHolder getExperimentDeviceIdHolder() {
        return this.$$delegate_0.getExperimentDeviceIdHolder();
    }

    /**
     * Static and takes the builder explicitly; returns Unit only to fit the Function1 wrapper used
     * by buildParams.
     */
    public static final Unit fillParams(EventParamsBuilder builder, boolean isFirstLaunch, Map map, JsonObject object) {
        String valueWithTimezone = builder.$$delegate_0.getCurrentDateTime().getValueWithTimezone();
        if (valueWithTimezone != null) {
            object.addProperty("client_time", valueWithTimezone);
        }
        String deviceId = ((IdentityInfoImpl) builder.$$delegate_0.getIdentityInfo()).getDeviceId();
        if (deviceId != null) {
            object.addProperty("device_id", deviceId);
        }
        String deviceName = builder.$$delegate_0.getSystemInfo().getDevice().getModel();
        if (deviceName != null) {
            object.addProperty("device_name", deviceName);
        }
        String deviceOs = builder.$$delegate_0.getSystemInfo().getDevice().getOs();
        if (deviceOs != null) {
            object.addProperty("device_os", deviceOs);
        }
        String edid = ((ExperimentDeviceIdHolderImpl) builder.$$delegate_0.getExperimentDeviceIdHolder()).getEdid();
        if (edid != null) {
            object.addProperty("edid", edid);
        }
        // the game's ids: its player and its realm
        String playerId = AppDependencies.playerIdStore.getValue().getPlayerId();
        if (playerId != null) {
            object.addProperty("player_id", playerId);
        }
        RealmParams realm = AppDependencies.realmParams.getValue();
        // master_id and progress_id are each added only when their realm value is non-null.
        if (realm.getExtraOne() != null) {
            object.addProperty("master_id", realm.getExtraOne());
        }
        if (realm.getExtraTwo() != null) {
            object.addProperty("progress_id", realm.getExtraTwo());
        }
        // first_start, graphics_memory and v are always written; graphics_memory is the constant 0
        // and v the constant 1.
        object.addProperty("first_start", Boolean.valueOf(isFirstLaunch));
        object.addProperty("graphics_memory", Integer.valueOf(0));
        String advertisingId = ((AdvertisingIdHolderImpl) builder.$$delegate_0.getAdvertisingIdHolder()).getAdvertisingId();
        if (advertisingId != null) {
            object.addProperty("idfa", advertisingId);
        }
        String language = ((LanguageHolderImpl) builder.$$delegate_0.getLanguageHolder()).localeState.language.getValue();
        if (language != null) {
            object.addProperty("lng", language);
        }
        // Total RAM in bytes divided by 1048576 gives mebibytes, then is narrowed to int:
        // 4294967296 bytes becomes 4096.
        object.addProperty("memory",
                Integer.valueOf((int) (((MemoryInfoHolderImpl) builder.$$delegate_0.getMemoryInfoHolder()).getSystemInfo().calculateRam().getTotal() / 1048576L)));
        PlayTimeTracker playTimeTracker = builder.$$delegate_0.getPlayTimeTracker();
        long playTime;
        // Holds the tracker's monitor across refresh and read, so other code that synchronizes on
        // the same tracker cannot run between them.
        synchronized (playTimeTracker) {
            playTimeTracker.refresh();
            playTime = playTimeTracker.getPlayTime();
        }
        // ptime is play time in whole seconds, with any fraction dropped.
        object.addProperty("ptime", Long.valueOf(DurationJvm.getInWholeSeconds(playTime)));
        // The native SDK version is converted by getAsString and skipped when that yields null.
        String sdkInfo = AnyKt.getAsString(builder.$$delegate_0.getSdkInfoHolder().getNativeVersion());
        if (sdkInfo != null) {
            object.addProperty("saykit", sdkInfo);
        }
        String sessionId = builder.$$delegate_0.getSessionIdHolder().getSessionId();
        if (sessionId != null) {
            object.addProperty("session_id", sessionId);
        }
        object.addProperty("v", Integer.valueOf(1));
        String versionName = builder.$$delegate_0.getAppInfo().getVersion().getName();
        if (versionName != null) {
            object.addProperty("version", versionName);
        }
        // install_referrer is sent only on the first launch and only when a referrer is known.
        if (isFirstLaunch) {
            String installReferrer = ((ReferrerHolderImpl) builder.$$delegate_0.getReferrerHolder()).installReferrer;
            if (installReferrer != null) {
                object.addProperty("install_referrer", installReferrer);
            }
        }
        Function1 function = (Function1<JsonObject, Unit>) hash -> fillHash(map, hash);
        JsonObject hashObject = new JsonObject();
        function.invoke(hashObject);
        // An empty hash object is dropped, so events without extra data carry no empty "hash" key.
        if (hashObject.size() != 0) {
            object.add("hash", hashObject);
        }
        return Unit.INSTANCE;
    }

    // Copies the entries with non-null values.
    public static final Unit fillHash(Map map, JsonObject object) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Keys and values are cast to String, so a map holding other types throws
            // ClassCastException here; entries follow the map's own iteration order.
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if (value == null) {
                continue;
            }
            object.addProperty(key, value);
        }
        return Unit.INSTANCE;
    }
}

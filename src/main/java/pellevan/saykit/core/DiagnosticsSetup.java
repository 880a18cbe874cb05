/*
 * Runs two diagnostics steps from global state. configureAnrService reads the ANR settings from
 * RemoteConfigManager.config and, when enabled, picks a background mode and a timeout and starts
 * the service obtained from AppDependencies. sendDeviceInfo serializes system info to JSON and
 * tracks it as a device_info event. Both read whatever config and dependencies are set up at the
 * moment they are called.
 */
package pellevan.saykit.core;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;


public abstract class DiagnosticsSetup {
    static {
        // Reading AppDependencies.INSTANCE forces that class to initialize before any method here
        // runs.
        AppDependencies dependencies = AppDependencies.INSTANCE;
    }

    public static void configureAnrService() {
        // Any setting other than 1, including 0, returns without starting the service.
        if (RemoteConfigManager.config.getSettings().getAnr_service_enabled() != 1) {
            return;
        }
        AdsBackgroundModeCompanion resolver = AdsBackgroundMode.Companion;
        int anr_service_type = RemoteConfigManager.config.getSettings().getAnr_service_type();
        resolver.getClass();
        // Maps the configured service type code to its mode; unknown codes give null
        AdsBackgroundMode mode = AdsBackgroundMode.AdsAll;
        // Example: type 5 passes the != 4 test and fails the != 5 test, so mode stays
        // AdsAllOrGameBackground; type 7 passes every test and ends as null, which is still handed
        // to start.
        if (anr_service_type != 4) {
            mode = AdsBackgroundMode.AdsAllOrGameBackground;
            if (anr_service_type != 5) {
                mode = AdsBackgroundMode.AdsBackground;
                if (anr_service_type != 2) {
                    mode = AdsBackgroundMode.AdsBackgroundAndGameBackground;
                    if (anr_service_type != 3) {
                        mode = AdsBackgroundMode.All;
                        if (anr_service_type != 6) {
                            mode = AdsBackgroundMode.GameBackground;
                            if (anr_service_type != 1) {
                                mode = null;
                            }
                        }
                    }
                }
            }
        }
        // The lazy yields the ANR service, creating it on first access; the cast throws
        // ClassCastException for any other implementation.
        AnrServiceProvider provider = (AnrServiceProvider) AppDependencies.anrServiceLazy.getValue();
        Duration.Companion companion = Duration.Companion;
        // The timeout setting is taken as whole seconds, so 10 becomes a 10-second Duration.
        int seconds = RemoteConfigManager.config.getSettings().getAnr_service_timeout();
        DurationUnit unit = DurationUnit.SECONDS;

        ((AnrServiceImpl) provider).start(DurationKt.toDuration(seconds, unit), mode);
    }

    public static void sendDeviceInfo() {
        String serializedJson;
        // Any Throwable from serialization is logged by its message, or an empty string when it
        // has none, and nothing is tracked.
        try {
            serializedJson = AppDependencies.jsonManagerLazy.getValue().serializeSystemInfoToString();
        } catch (Throwable c2) {
            String str = DebugLog.DEBUG_FLAG_KEY;
            String message = c2.getMessage();
            DebugLog.log(message == null ? "" : message);
            return;
        }
        // An empty JSON string is skipped; otherwise it is the payload of a device_info event
        // whose three numeric arguments are 0 and last two are null.
        if (serializedJson.length() > 0) {
            AppDependencies.eventLogger.getValue().track("device_info", 0L, 0L, 0L, serializedJson, null, null);
        }
    }
}

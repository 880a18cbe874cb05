package pellevan.saykit.core

/**
 * The "settings" part of the remote config: the ANR watch that the crash reporting sets up.
 */
internal class AppSettingsConfig {
    var anr_service_enabled: Int = 0
    var anr_service_type: Int = 0
    /** Seconds the main thread may stay blocked before it counts as an ANR. */
    var anr_service_timeout: Int = 5
}

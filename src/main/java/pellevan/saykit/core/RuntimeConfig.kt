/*
 * Plain mutable fields with defaults, so whatever reads the JSON into this class leaves every
 * omitted key at these values.
 */
package pellevan.saykit.core

/**
 * The runtime switches of the remote config. Flags are 1 for on, anything else for off; a key the
 * JSON omits leaves the feature as it is by default.
 */
internal class RuntimeConfig {
    /** Per event name: 0 drops the event, any other value lets it through whatever its level. */
    var analytic_log_filter: Map<String, Int>? = null
    /** Events above this level are dropped; the default, 1, is LogLevel.Verbose. */
    var analytic_log_level: Int = 1

    /**
     * These flags default to 0, which means off under the 1-is-on rule, so a config that sets none
     * of them leaves each one off.
     */
    var disable_clean_configs_manager: Int = 0
    var disable_fb_purchase_manager: Int = 0
    var fb_purchase_ads_revenue: Int = 0
    var fb_purchase_ads_revenue_session: Int = 0
    var disable_no_fill_events: Int = 0
    var disable_smart: Int = 0
    var disable_sound_manager: Int = 0
    var strict_verification_enabled: Int = 0
    var track_ad_browsed_enabled: Int = 0
    var gusar_enabled: Int = 0
    var banner_imp_cd: Int = 0
    var banner_imp_cd_id: Int = 0
    /** 0 blocks every background banner show; a negative limit, the default, never blocks. */
    var banner_background_show_limit: Int = -1
    /** Seconds; 0 turns the check off. */
    var ad_freeze_timeout: Int = 0
    /** 0 or less turns the offerwall off. */
    var sk_ofw_type: Int = 0
    /** The update popup shows while the installed version is below this one; empty, the default, never. */
    var app_update_version: String = ""
    /**
     * The title, description and button texts start empty, like the version.
     */
    var app_update_title: String = ""
    var app_update_description: String = ""
    var app_update_button: String = ""
    /**
     * There is no country until the config sets one.
     */
    var country: String? = null
}

/*
 * Holds the settings values as mutable fields that start at the defaults shown; the flags are
 * Ints, not Booleans, and gdpr_applicable's -1 leaves the decision to the country check.
 */
package pellevan.saykit.core

/**
 * The "settings" part of the remote config: the ANR watch that the crash reporting sets up, and
 * the privacy settings.
 */
internal class AppSettingsConfig {
    var anr_service_enabled: Int = 0
    var anr_service_type: Int = 0
    /** Seconds the main thread may stay blocked before it counts as an ANR. */
    var anr_service_timeout: Int = 5
    /** GDPR: 1 applies, 0 does not, else by the country (GdprChecker). */
    var gdpr_applicable: Int = -1
    var privacy_policy_link: String? = null
    /** 1: the consent-form SDK keeps the consent too. */
    var google_consent_enabled: Int = 0
    /** 1: the game is for children (AdSettingsHolder.isAgeRestricted). */
    var age_restricted: Int = 0
}

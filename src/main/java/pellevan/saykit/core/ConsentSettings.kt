package pellevan.saykit.core

/**
 * The consent rules in force: whether they apply to this player (published), when consent was
 * granted (seconds since 1970) and whether the consent-form SDK keeps the consent as well.
 */
class ConsentSettings(
    val published: Boolean,
    val gdprTimestamp: Int,
    val googleConsentEnabled: Boolean,
)

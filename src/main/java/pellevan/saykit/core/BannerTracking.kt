package pellevan.saykit.core

/**
 * The custom data a banner request carries: the impression's id, when the config asks for one
 * (runtime.banner_imp_cd_id); null without one.
 */
internal fun Analytics.buildTrackingString(trackingId: String?): String? = trackingId

package pellevan.saykit.core

/**
 * The in-play ad unit, when the config names one.
 */
internal data class InplayConfig(val adUnitId: String?)

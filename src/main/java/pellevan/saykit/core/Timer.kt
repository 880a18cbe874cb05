package pellevan.saykit.core

/**
 * The live-update timer's period.
 */
data class Timer(val duration: SerializableDuration)

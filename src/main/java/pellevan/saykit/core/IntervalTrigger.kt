package pellevan.saykit.core

/**
 * Fires interval seconds after it is scheduled, and every interval seconds after that when it
 * repeats.
 */
data class IntervalTrigger(val interval: Double, override val repeats: Boolean = false) : NotificationTrigger()

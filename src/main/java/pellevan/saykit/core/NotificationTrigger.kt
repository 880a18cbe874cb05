/*
 * Sealed base for the timing rules; each subclass carries its own timing data and states whether
 * it repeats.
 */
package pellevan.saykit.core

/**
 * When a notification fires: after an interval, or at the next time that matches calendar
 * fields. A repeating trigger fires again after each delivery.
 */
sealed class NotificationTrigger {
    abstract val repeats: Boolean
}

/*
 * Callers pass only what they have: the numbers default to 0 and the strings to null.
 */
package pellevan.saykit.core

/**
 * Takes the analytics events that trackers send: a name, up to three numbers and three strings.
 */
interface EventLogger {
    fun track(
        name: String,
        param1: Long = 0,
        param2: Long = 0,
        param3: Long = 0,
        extra1: String? = null,
        extra2: String? = null,
        tag: String? = null,
    )
}

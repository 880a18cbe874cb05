/*
 * Four sinks by severity; only errorWithThrowable carries a Throwable along with the text.
 */
package pellevan.saykit.core

/**
 * The SDK's log sink. DefaultLogger writes to logcat while it is enabled.
 */
interface Logger {
    fun debug(str: String)

    fun error(str: String)

    fun errorWithThrowable(str: String, th: Throwable)

    fun warn(str: String)
}

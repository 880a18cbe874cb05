/*
 * Any value but 1 is off, 2 and -1 included; isSuccess is the same test as an Int extension.
 */
package pellevan.saykit.core

/**
 * Reads the config's integer flags: only 1 is on.
 */
object ConfigFlag {
    @JvmStatic
    fun isEnabled(value: Int): Boolean = value == 1
}

/** A config flag read as on (1) or off. */
fun Int.isSuccess(): Boolean = ConfigFlag.isEnabled(this)

package pellevan.saykit.core

/**
 * A switch row named by its setting's key.
 */
class ToggleDebugEntry(key: String, name: String, value: Boolean) : DebugToggleItem(key, name, null, value)

/**
 * A name/value row named by its setting's key; "-" stands for no value.
 */
@Suppress("FunctionName")
fun ValueDebugEntry(key: String, name: String, value: String?) = DebugItem(key, name, value ?: "-", null)

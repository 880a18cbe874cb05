package pellevan.shared.util

/** The value's text form, or null for null. */
fun Any?.getAsString(): String? = this?.toString()

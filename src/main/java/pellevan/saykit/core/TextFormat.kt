/*
 * Turns underscore-separated text into spaced title case, e.g. "rewarded_ad" becomes "Rewarded
 * Ad".
 */
package pellevan.saykit.core

internal fun String.toTitleCase() = split("_")
    .filter { it.isNotBlank() }
    .joinToString(" ") { it.replaceFirstChar { char -> char.uppercaseChar() } }

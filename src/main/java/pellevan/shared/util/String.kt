/*
 * String helpers that treat null, empty and whitespace-only text alike, plus a safe color parser.
 */
package pellevan.shared.util

import android.graphics.Color

/**
 * A const, so Java callers can use it as a compile-time constant.
 */
const val emptyString: String = ""

/** The text without surrounding whitespace, or null when nothing is left. */
fun String?.trimOrNullIfBlank(): String? = this?.trim()?.takeIf { it.isNotEmpty() }

/** Property form of trimOrNullIfBlank(); Java sees it as StringKt.getTrimOrNullIfBlank. */
val String?.trimOrNullIfBlank: String?
    get() = trimOrNullIfBlank()

/** Getter-style call of the same, for Kotlin callers that name it so. */
@JvmName("getTrimOrNullIfBlankOf")
fun String?.getTrimOrNullIfBlank(): String? = trimOrNullIfBlank()

/**
 * Only null becomes ""; blank text is returned as it is.
 */
fun String?.getOrEmpty(): String = this ?: emptyString

/** Parses "#RRGGBB", "#AARRGGBB" or a color name; null when blank or not a color. */
fun String?.toColorIntOrNull(): Int? {
    // Blank or null text returns null before parsing, and the trim lets " #fff000 " parse.
    val value = trimOrNullIfBlank() ?: return null
    return try {
        Color.parseColor(value)
    } catch (e: IllegalArgumentException) {
        // parseColor throws IllegalArgumentException for an unknown color; it is caught here and
        // reported as null.
        null
    }
}

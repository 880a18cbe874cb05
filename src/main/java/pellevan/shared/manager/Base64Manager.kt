/*
 * Converts between text and Base64 over UTF-8 bytes with Android's Base64.
 */
package pellevan.shared.manager

import android.util.Base64

/**
 * Base64 of UTF-8 text, on one line with no line breaks.
 */
class Base64Manager {

    /**
     * NO_WRAP keeps the output on one line; for example, "hi" becomes "aGk=".
     */
    fun encode(value: String): String =
        Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /** Throws IllegalArgumentException when value is not valid Base64. */
    fun decode(value: String): String =
        String(Base64.decode(value, Base64.NO_WRAP), Charsets.UTF_8)
}

/*
 * Turns throwables into log text and decides how they are passed on. The module's own errors are
 * rethrown as they are, and I/O errors from a full disk become NoSpace.
 */
package pellevan.saypromo.util

import java.io.IOException
import pellevan.saypromo.SayPromoThrowable

/** e.g. "Server: Code: 500, message: Server Error" */
val Throwable.asFormattedMessage: String
    get() = "${javaClass.simpleName}: $message"

/**
 * Gives Java callers formatMessage next to the property getter.
 */
@JvmName("formatMessage")
fun Throwable.getAsFormattedMessage(): String = asFormattedMessage

/** Lets the module's own failures through unchanged, so they are not wrapped again. */
fun Throwable.throwIfSayPromoThrowable() {
    if (this is SayPromoThrowable) throw this
}

/** A write that failed for a full disk becomes NoSpace; anything else stays as it is. */
fun Throwable.mapNoSpaceIfNeeded(): Throwable =
    if (this is IOException && message.orEmpty().let { "ENOSPC" in it || "No space left" in it }) {
        // An IOException matches when its message holds the errno name or its text; a null message
        // reads as empty and never matches.
        SayPromoThrowable.NoSpace(asFormattedMessage)
    } else {
        this
    }

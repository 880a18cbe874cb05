package pellevan.saykit.core

/**
 * Helpers for throwables.
 */
object ThrowableUtils {
    /** The throwable, then its cause, the cause's cause and so on. */
    @JvmStatic
    fun causeChain(throwable: Throwable): Sequence<Throwable> = generateSequence(throwable) { it.cause }
}

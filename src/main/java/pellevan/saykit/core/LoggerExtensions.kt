/*
 * Forwards to LogHelper, so callers can log in either free-function or extension form.
 */
package pellevan.saykit.core

/** LogHelper's lines as the billing classes write them: "[tag][method] message". */
fun logDebug(logger: Logger, tag: String, method: String, message: String?) = LogHelper.logDebug(logger, tag, method, message)

/**
 * Needed because this extension and the logDebug above share one JVM signature, with Logger first,
 * and would clash.
 */
@JvmName("logDebugTo")
fun Logger.logDebug(tag: String, name: String, message: String?) = LogHelper.logDebug(this, tag, name, message)

fun Logger.logError(tag: String, name: String, message: String? = null, throwable: Throwable? = null) =
    LogHelper.logError(this, tag, name, message, throwable)

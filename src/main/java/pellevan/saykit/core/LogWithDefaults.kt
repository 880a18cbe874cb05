package pellevan.saykit.core

/** Logs "[tag][method] message" as an error, with the throwable when one is given (LogHelper.logError). */
fun Logger.logWithDefaults(tag: String, method: String, message: String? = null, error: Throwable? = null) =
    LogHelper.logError(this, tag, method, message, error)

/** Logs "[tag][method] message" when logs are on (LogHelper.logDebug). */
fun Logger.logDebug(tag: String, method: String, message: String) = LogHelper.logDebug(this, tag, method, message)

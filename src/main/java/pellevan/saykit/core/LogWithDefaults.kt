package pellevan.saykit.core

/** Logs "[tag][method] message" as an error, with the throwable when one is given (LogHelper.logError). */
fun Logger.logWithDefaults(tag: String, method: String, message: String? = null, error: Throwable? = null) =
    LogHelper.logError(this, tag, method, message, error)

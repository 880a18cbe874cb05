/*
 * Runs the remote config manager's update callback if one is set. A throwable it raises is logged,
 * tracked as an sk_exception event and reported to the crash reporter, not rethrown.
 */
package pellevan.saykit.core

internal fun RemoteConfigManager.callRemoteConfigUpdatedCallback() {
    val callback = updateCallback
    val message = "[RemoteConfigManager][callRemoteConfigUpdatedCallback] hasCallback=${callback != null}"
    logger.debug(message)
    if (callback == null) {
        return
    }

    try {
        callback.invoke()
    } catch (e: Throwable) {
        logger.errorWithThrowable(message, e)
        analytics.trackEvent("sk_exception", extra = message, details = e.message)
        crashReporter.report(e)
    }
}

/*
 * The hook is installed in the constructor, and handler can be set or replaced later without
 * reinstalling.
 */
package pellevan.saykit.core

/**
 * Once built, every thread's uncaught exception goes to [handler] first, then to the handler that
 * was installed before. Until a handler is set, exceptions only go on to the earlier one.
 */
class ErrorHandler(hook: ExceptionHookApi) {
    /**
     * Volatile, so a crashing thread sees a handler that was set on another thread.
     */
    @Volatile
    var handler: ((Throwable) -> Unit)? = null

    init {
        hook.install { throwable -> handler?.invoke(throwable) }
    }
}

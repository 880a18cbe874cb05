/*
 * Returns Any?, so callers must check or cast the result themselves; nothing here sets its type.
 */
package pellevan.saykit.core

/**
 * Sends a body, called in its compiled form: body (null on a resumed call), flags and the
 * continuation that holds its state.
 */
interface Dispatcher {
    fun dispatch(body: Any?, flags: Int, continuation: DispatchContinuation): Any?
}

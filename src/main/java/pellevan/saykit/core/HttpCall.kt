package pellevan.saykit.core

import kotlin.coroutines.Continuation

/**
 * An HTTP fetch called in its compiled form: url and body (null on a resumed call) and the
 * continuation that holds its state.
 */
internal interface HttpCall {
    fun fetch(url: Any?, body: Any?, continuation: Continuation<Any?>): Any?
}

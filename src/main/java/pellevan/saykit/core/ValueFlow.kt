/*
 * Callers pass the continuation themselves, and the returned Any? carries the result of that call.
 */
package pellevan.saykit.core

/**
 * A flow whose collect is called in its compiled form: the collector (null on a resumed call)
 * and the continuation that holds its state.
 */
interface ValueFlow {
    fun collect(collector: Any?, continuation: CollectContinuation): Any?
}

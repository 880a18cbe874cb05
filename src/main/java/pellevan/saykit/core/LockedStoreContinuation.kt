/*
 * Continuation that lets BillingManager.process suspend and resume. Locals are kept across the
 * suspension in key, value, mutex and label. Each resume stores the result, marks the label, and
 * re-enters process with a null argument, so process must read its state from these fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

internal class LockedStoreContinuation(
  private val owner: BillingManager,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

  var key: Any? = null
  var value: Any? = null
  var mutex: Mutex? = null
  var result: Any? = null
  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // high bit tells the owner that this is a resumed call
    label = label or Int.MIN_VALUE
    return owner.process(null, this)
  }

}

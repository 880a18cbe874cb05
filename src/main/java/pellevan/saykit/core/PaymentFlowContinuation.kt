/*
 * Continuation for BillingManager.run. savedArg0 holds a value across the suspension.
 * invokeSuspend stores the resume result, flags the label and calls run again, passing itself as
 * the only argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PaymentFlowContinuation(
  private val owner: BillingManager,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

  var savedArg0: Any? = null
  var result: Any? = null
  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // high bit tells the owner that this is a resumed call
    label = label or Int.MIN_VALUE
    return owner.run(this)
  }

}

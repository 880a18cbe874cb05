/*
 * Continuation for SayPayBilling.processPayment. It holds four spilled values and a BillingError
 * session across a suspension, along with the resume result and the label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PaymentProcessContinuation(
  private val owner: SayPayBilling,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

  var spilledFirst: Any? = null
  var spilledSecond: Any? = null
  var spilledThird: Any? = null
  var spilledFourth: Any? = null
  var session: BillingError? = null
  var result: Any? = null
  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // high bit tells the owner that this is a resumed call
    label = label or Int.MIN_VALUE
    // The five arguments are passed as null here, so on this path only the fields on this object
    // carry values into processPayment.
    return owner.processPayment(null, null, null, null, null, this)
  }

}

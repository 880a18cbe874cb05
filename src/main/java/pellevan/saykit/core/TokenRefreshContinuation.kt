@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class TokenRefreshContinuation(
  private val owner: InitStateHolder,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

  var savedArg0: Any? = null
  var result: Any? = null
  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // high bit tells the owner that this is a resumed call
    label = label or Int.MIN_VALUE

    // COROUTINE_SUSPENDED is passed back unchanged, so the caller suspends too. Any other return
    // is a finished value and is passed back as it is; resumeWith wraps it.
    return InitStateHolder.refreshToken(owner, this)
  }

}

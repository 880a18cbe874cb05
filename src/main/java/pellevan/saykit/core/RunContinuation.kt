/*
 * Saves the value, result and label of a suspended FullscreenOverlayController.showOverlaySuspend
 * call; resuming records the result, sets the label's sign bit and calls showOverlaySuspend again
 * with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RunContinuation(val owner: FullscreenOverlayController, completion: ContinuationImpl?) : ContinuationImpl(completion) {
            var savedValue: Any? = null
            var result: Any? = null
            var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? {
                this.result = result
                // Flags the continuation as resumed so the owner reuses it
                this.label = this.label or Int.Companion.MIN_VALUE
                return owner.showOverlaySuspend(this)
            }
        }

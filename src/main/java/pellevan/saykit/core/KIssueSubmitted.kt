/*
 * A suspend block that passes a flag, captured when the block was built, to the owner's support
 * callback. The callback itself is read only when the block runs.
 */
package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the support page's result (whether an issue was submitted) to the game's callback; run
 * by IssueSubmittedLambda on the main thread. completion is unused: the block is started afresh.
 */
internal class KIssueSubmitted(
    private val owner: SupportCallbackHolder,
    private val isIssueSubmitted: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no callback set, the safe call does nothing and the result is dropped.
        owner.supportCallback?.onResult(isIssueSubmitted)
    }
}

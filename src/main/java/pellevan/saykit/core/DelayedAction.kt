/*
 * Waits delaySeconds, with fractions allowed (1.5 gives 1500 ms), then calls checkIsActive and
 * only then triggers the target.
 */
package pellevan.saykit.core

import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pellevan.shared.util.checkIsActive

internal class DelayedAction(
    private val delaySeconds: Double,
    private val target: ActionSink,
) {
    suspend operator fun invoke() {
        delay(delaySeconds.toDuration(DurationUnit.SECONDS))
        checkIsActive()
        target.trigger()
    }
}

package pellevan.saykit.core

private suspend fun TimerUpdateLambda.invoke() {
    if (holder.isRelaunchTrackingEnabled()) {
        holder.state?.let { state ->
            state.runStart?.let { start ->
                state.elapsed += (timestamp - start)
                state.runStart = null
            }
            state.job = null
            if (state.paused) state.pausedAt = timestamp
        }
    }
}

/**
 * A timer update at timestamp (milliseconds) for the relaunch timer that holder keeps.
 */
private class TimerUpdateLambda(val holder: RelaunchTimerHolder, val timestamp: Long)

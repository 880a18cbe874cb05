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

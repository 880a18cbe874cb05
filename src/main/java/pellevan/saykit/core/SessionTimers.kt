package pellevan.saykit.core

import kotlin.time.Duration

/**
 * Session and level event timer helpers.
 */
class SessionTimers(
    delegate: AdServicesProvider,
) : SessionTimerService, SessionTimerDependencies by delegate {

    /**
     * Returns null when no chunk is open. The state is reset, so a second call returns null.
     */
    fun flushSession(): LevelsChunkData? {
        val levelChunkNumber = state.levelChunkNumber
        if (levelChunkNumber <= 0) return null

        val levelChunkTime = state.levelChunkTime
        if (levelChunkTime == Duration.ZERO) return null

        val playingTime = timer.time
        // Elapsed time since the chunk started. For example, timer 90s minus chunk 60s gives 30s.
        val sineTime = playingTime - levelChunkTime

        // Read before the reset below clears it.
        val levelName = state.levelChunkName

        state.levelChunkName = null
        state.levelChunkNumber = 0
        state.levelChunkTime = Duration.ZERO

        return LevelsChunkData(
            name = levelName,
            number = levelChunkNumber,
            duration = sineTime,
        )
    }

    /**
     * Opens a chunk: its name, number and start on the play-time clock, for flushSession.
     */
    fun startChunk(name: String?, number: Int) {
        state.levelChunkName = name
        state.levelChunkNumber = number
        state.levelChunkTime = timer.time
    }

    /**
     * @param level Level number
     * @return Time since the level was set, or zero when the level changed
     */
    fun setAnalyticsLevel(level: Int): Duration {
        // The level is persisted in both branches. Repeating the same level returns the time since
        // levelTime, which is not updated here.
        if (state.analyticLevel == level) {
            state.analyticLevel = level
            KeyValueStore.putInt("SAYKIT_ANALYTIC_LEVEL", level)

            val playingTime = timer.time
            val sineTime = playingTime - state.levelTime
            return sineTime
        } else {
            state.analyticLevel = level
            KeyValueStore.putInt("SAYKIT_ANALYTIC_LEVEL", level)
        }
        return Duration.ZERO
    }

    /**
     * @param stage Level stage number
     * @return Time since the stage started, or zero for another stage
     */
    fun elapsedForId(stage: Int): Duration {
        if (state.levelStageNumber != stage) return Duration.ZERO
        val playingTime = timer.time
        val earlierTime = state.levelStageTime
        return playingTime - earlierTime
    }

    /**
     * @param tag Extra level tag
     * @return Time since the tag was set, or zero for another tag
     */
    fun elapsedForKey(tag: String): Duration {
        if (state.levelExtraTag != tag) return Duration.ZERO
        val playingTime = timer.time
        val earlierTime = state.levelExtraTime
        return playingTime - earlierTime
    }
}

/*
 * Each kind of event pairs a start, which writes a marker into the shared SessionTimers state,
 * with a finish, which turns the time since that marker into whole seconds. Levels are matched
 * through setAnalyticsLevel, stages by number through elapsedForId, and extras by tag through
 * elapsedForKey. Only one marker of each kind is kept, so a start must come before its finish, and
 * a second start of the same kind replaces the first.
 */
package pellevan.saykit.core

/**
 * Sends the level, level stage and level extra events. Each start is marked on the play-time
 * clock, and its completion or failure carries the whole seconds since that start: param1 is the
 * level (or stage or extra number), param2 the score, param3 the seconds (the attempt number for
 * level_started). While the debug track level is set (SayKit.Debug.overrideTrackLevel), the level
 * events carry it in place of the game's level.
 */
class LevelLogger(dependencies: LevelLoggerDependencies) : LevelLoggerDependencies by dependencies {

    fun trackLevelStarted(gameLevel: Int, score: Long, number: Int, extra1: String?, extra2: String?, tag: String?) {
        // The override replaces the level in both the timer and the event, so a start and its
        // finish match only if the override is unchanged between them. For example, start game
        // level 3 under override 7, clear the override, then finish level 3: the timer saw 7 and
        // then 3, so zero seconds are sent.
        val level = debugSettings.trackLevel.value ?: gameLevel
        sessionTimers.setAnalyticsLevel(level)
        // Written after setAnalyticsLevel, replacing any earlier level's start mark.
        sessionTimers.state.levelTime = sessionTimers.timer.time
        eventLogger.track("level_started", level.toLong(), score, number.toLong(), extra1, extra2, tag)
    }

    fun trackLevelCompleted(level: Int, score: Long, extra1: String?, extra2: String?, tag: String?) =
        finishLevel("level_completed", level, score, extra1, extra2, tag)

    fun trackLevelFailed(level: Int, score: Long, extra1: String?, extra2: String?, tag: String?) =
        finishLevel("level_failed", level, score, extra1, extra2, tag)

    // Zero seconds when another level was started last.
    private fun finishLevel(name: String, gameLevel: Int, score: Long, extra1: String?, extra2: String?, tag: String?) {
        val level = debugSettings.trackLevel.value ?: gameLevel
        // inWholeSeconds below truncates, so 59.9 s is sent as 59.
        val time = sessionTimers.setAnalyticsLevel(level)
        eventLogger.track(name, level.toLong(), score, time.inWholeSeconds, extra1, extra2, tag)
    }

    fun trackLevelStageStarted(number: Int, extra1: String?, extra2: String?, tag: String?) {
        // Starting stage 2 before stage 1 finishes overwrites the number, so stage 1's finish then
        // sends zero seconds.
        sessionTimers.state.levelStageNumber = number
        sessionTimers.state.levelStageTime = sessionTimers.timer.time
        // Stage and extra starts send 0 as both score and seconds.
        eventLogger.track("level_stage_started", number.toLong(), 0, 0, extra1, extra2, tag)
    }

    fun trackLevelStageCompleted(score: Long, number: Int, extra1: String?, extra2: String?, tag: String?) =
        finishStage("level_stage_completed", score, number, extra1, extra2, tag)

    fun trackLevelStageFailed(score: Long, number: Int, extra1: String?, extra2: String?, tag: String?) =
        finishStage("level_stage_failed", score, number, extra1, extra2, tag)

    // Zero seconds when another stage was started last.
    private fun finishStage(name: String, score: Long, number: Int, extra1: String?, extra2: String?, tag: String?) {
        val time = sessionTimers.elapsedForId(number)
        eventLogger.track(name, number.toLong(), score, time.inWholeSeconds, extra1, extra2, tag)
    }

    /** The extra is known by its tag; another tag than the last started one gives zero seconds. */
    fun trackLevelExtraStarted(number: Int, extra1: String?, extra2: String?, tag: String) {
        // Only the tag identifies an extra, and the number is just reported. Start with tag boss,
        // then finish with tag boss and number 2: the seconds are measured and param1 is 2.
        sessionTimers.state.levelExtraTag = tag
        sessionTimers.state.levelExtraTime = sessionTimers.timer.time
        eventLogger.track("level_extra_started", number.toLong(), 0, 0, extra1, extra2, tag)
    }

    fun trackLevelExtraCompleted(score: Long, number: Int, extra1: String?, extra2: String?, tag: String) =
        finishExtra("level_extra_completed", score, number, extra1, extra2, tag)

    fun trackLevelExtraFailed(score: Long, number: Int, extra1: String?, extra2: String?, tag: String) =
        finishExtra("level_extra_failed", score, number, extra1, extra2, tag)

    private fun finishExtra(name: String, score: Long, number: Int, extra1: String?, extra2: String?, tag: String) {
        val time = sessionTimers.elapsedForKey(tag)
        eventLogger.track(name, number.toLong(), score, time.inWholeSeconds, extra1, extra2, tag)
    }
}

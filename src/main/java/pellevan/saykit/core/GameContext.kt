/*
 * set turns null into an empty string and hands it, with this holder, to SaveStringSettingJob.
 */
package pellevan.saykit.core

/**
 * The game's context (e.g. the screen or mode it is in), kept in the analytics store; the events
 * that follow carry it. Null clears it.
 */
class GameContext(val dependencies: TrackerSource) {
    fun set(value: String?) = SaveStringSettingJob(this, value.orEmpty()).run()
}

/*
 * Pairs the persisted timing marks with the play-time tracker they are measured against.
 */
package pellevan.saykit.core

interface SessionTimerDependencies {
    /** The persisted level, stage, extra and chunk marks. */
    val state: AnalyticsStore

    /** The clock they are measured on: foreground play time. */
    val timer: PlayTimeTracker
}

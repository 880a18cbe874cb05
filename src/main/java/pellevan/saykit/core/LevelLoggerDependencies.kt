/*
 * Supplies LevelLogger, through delegation, with its event logger, session timers and debug
 * settings.
 */
package pellevan.saykit.core

interface LevelLoggerDependencies {
    val eventLogger: EventLogger
    val sessionTimers: SessionTimers
    val debugSettings: DebugSettingsImpl
}

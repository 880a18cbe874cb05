/*
 * A flag plus a nullable state, so check state for null before reading it.
 */
package pellevan.saykit.core

/**
 * Keeps the relaunch timer's state while relaunch tracking is on.
 */
interface RelaunchTimerHolder {
    fun isRelaunchTrackingEnabled(): Boolean

    val state: RelaunchTimerState?
}

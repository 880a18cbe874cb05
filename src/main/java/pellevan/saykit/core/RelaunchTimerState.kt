/*
 * A plain mutable holder. A new one is stopped: elapsed is 0, there is no run start and no job,
 * and it is not paused.
 */
package pellevan.saykit.core

import kotlinx.coroutines.Job

/**
 * The relaunch timer: time counted so far, the start of the running spell (null while stopped),
 * its job, and whether and since when it is paused (all in milliseconds).
 */
class RelaunchTimerState {
    var elapsed: Long = 0
    var runStart: Long? = null
    var job: Job? = null
    var paused: Boolean = false
    var pausedAt: Long? = null
}

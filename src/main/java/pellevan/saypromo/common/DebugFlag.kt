/*
 * Once enabled it cannot be turned off; @Volatile makes the change visible to other threads.
 */
package pellevan.saypromo.common

/** Set for the rest of the process once the server marks an answer as debug. */
class DebugFlag {
    @Volatile
    var isDebug: Boolean = false
        private set

    fun enable() {
        isDebug = true
    }
}

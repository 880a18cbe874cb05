package pellevan.saykit.core

/**
 * Runs queued tasks; clear drops the ones not yet run.
 */
interface TaskRunner {
    fun clear()
}

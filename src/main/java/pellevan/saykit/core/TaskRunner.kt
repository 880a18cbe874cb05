/*
 * A single-method contract; implementations decide how tasks are queued and run.
 */
package pellevan.saykit.core

/**
 * Runs queued tasks; clear drops the ones not yet run.
 * ComponentProvider2.getTaskRunner(), DelegatingContextHolder.getRunner() and ServiceContainer.getRunner() return it.
 */
interface TaskRunner {
    fun clear()
}

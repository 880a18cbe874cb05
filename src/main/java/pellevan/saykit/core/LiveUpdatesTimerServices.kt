/*
 * Supplies the live-update timer with a logger and a lazily created dispatcher provider.
 */
package pellevan.saykit.core

/**
 * What the live-update timer runs with: the log and the dispatcher its countdowns run on.
 */
interface LiveUpdatesTimerServices {
    fun logger(): Logger

    val dispatcherProvider: Lazy<DispatcherProviderImpl>
}

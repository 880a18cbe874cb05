/*
 * Each command becomes one sk_live_command event, with its type and hash as extra1 and extra2,
 * whatever the type.
 */
package pellevan.saykit.core

/**
 * Runs the commands a live update carries: each is recorded in the event log, and
 * LiveUpdatesInteractor sends the event it asks for through these services.
 */
internal class CommandTracker(val services: Services) {
    /** Where the commanded events go: the SDK's event log and Facebook's app events. */
    interface Services {
        val eventTracker: EventLogger
        val facebook: FacebookEventTracker
    }

    fun track(command: LiveUpdatesResponse.Command) {
        services.eventTracker.track("sk_live_command", extra1 = command.type, extra2 = command.hash)
    }
}

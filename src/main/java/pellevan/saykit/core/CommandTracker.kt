package pellevan.saykit.core

import android.os.Bundle
import java.io.Flushable

/**
 * Runs the commands a live update carries: each is recorded in the event log, and
 * LiveUpdatesInteractor sends the event it asks for through these services.
 */
internal class CommandTracker(val services: Services) {
    /** Where the commanded events go: the SDK's event log and Facebook's app events. */
    interface Services {
        val eventTracker: EventLogger
        val facebook: Facebook
    }

    /** Facebook's app events as the commands send them; flushing appEventsLogger sends them at once. */
    interface Facebook {
        val appEventsLogger: Flushable

        fun logEvent(name: String, valueToSum: Double, parameters: Bundle?)

        fun logEvent(name: String, parameters: Bundle?)
    }

    fun track(command: LiveUpdatesResponse.Command) {
        services.eventTracker.track("sk_live_command", extra1 = command.type, extra2 = command.hash)
    }
}

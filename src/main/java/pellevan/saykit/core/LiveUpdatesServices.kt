/*
 * Bundles the logger, event logger, remote source, repository and command tracker that the
 * live-updates code reads as properties.
 */
package pellevan.saykit.core

/**
 * What LiveUpdatesInteractor needs: the server, the local state, the command tracker and the logs.
 */
internal interface LiveUpdatesServices {
    val logger: Logger
    val eventLogger: EventLogger
    val remoteSource: LiveUpdatesRemoteSource
    val repository: LiveUpdatesRepository
    val tracker: CommandTracker
}

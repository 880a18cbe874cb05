/*
 * ConfigCache gets these by delegation to AdServicesProvider and builds its file paths from
 * storageDirectory.
 */
package pellevan.saykit.core

/**
 * What the saved configs' upkeep needs: the config in force, where configs are saved, and where
 * errors go.
 */
internal interface CleanerDependencies {
    val remoteConfigManager: RemoteConfigManager
    val storageDirectory: StorageDirectory
    val logger: Logger
    val eventLogger: EventLogger
    val crashReporter: ErrorReporter
}

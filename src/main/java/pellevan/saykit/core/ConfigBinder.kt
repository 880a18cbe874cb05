/*
 * Suspends until binding ends; only true means the version is now in force.
 */
package pellevan.saykit.core

/**
 * Puts the config of a chosen version in force (RemoteConfigManager); false or null when it cannot.
 */
interface ConfigBinder {
    suspend fun bindConfig(version: String): Boolean?
}

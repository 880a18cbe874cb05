package pellevan.saykit.core

/**
 * Marks the class that puts fetched and live-updated ad config in force (ConfigRepository).
 */
interface ConfigUpdater

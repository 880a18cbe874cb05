package pellevan.saykit.core

/**
 * Names the SDK's preference files.
 */
interface PreferenceProvider

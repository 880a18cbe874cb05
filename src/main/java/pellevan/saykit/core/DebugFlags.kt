package pellevan.saykit.core

/**
 * The flags DebugSessionStore keeps in its local store (SettingsLocalStore): whether it is enabled.
 */
data class DebugFlags(val enabled: Boolean = false)

/*
 * Exposes the one player-dependent ad setting as a property computed from RemoteConfigManager's
 * current config.
 */
package pellevan.saykit.core

/**
 * The ad settings that depend on the player: an age-restricted game (the config's
 * settings.age_restricted 1) is for children, whose data ad networks must not use.
 */
class AdSettingsHolder : SessionTracker {
    /**
     * True only when age_restricted is exactly 1; any other value, such as 0 or 2, reads as not
     * restricted.
     */
    val isAgeRestricted: Boolean
        get() = RemoteConfigManager.config.settings.age_restricted == 1

    /**
     * Told once the debug menu has put a chosen config version in force (BindConfigLambda); the
     * settings above read the config in force on each call, so nothing is kept to refresh.
     */
    fun setUpdated(updated: Boolean) {
    }
}

package pellevan.saykit.core

/**
 * The ad settings that depend on the player: an age-restricted game (the config's
 * settings.age_restricted 1) is for children, whose data ad networks must not use.
 */
class AdSettingsHolder : SessionTracker {
    val isAgeRestricted: Boolean
        get() = RemoteConfigManager.config.settings.age_restricted == 1

    // set once the debug menu has put a chosen config version in force (BindConfigLambda)
    @Volatile
    private var updated = false

    fun setUpdated(updated: Boolean) {
        this.updated = updated
    }
}

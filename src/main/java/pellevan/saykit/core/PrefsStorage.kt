/*
 * Each constant is one preference file, and title is the label the storage screen shows for it.
 */
package pellevan.saykit.core

/**
 * The preference files of the SDK that the storage screen lists (DefaultSettingsDependencies
 * opens each one).
 */
enum class PrefsStorage(val title: String) {
    /** the app's default preferences, <package>_preferences */
    Default("Default"),
    SayKit("SDK"),
    Analytics("Analytics"),
    Shared("Shared settings"),
}

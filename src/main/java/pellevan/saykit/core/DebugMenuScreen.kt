/*
 * Maps each screen that takes arguments to a fragment constructor. createFragment calls that
 * constructor each time, so every call gives a new fragment with no arguments set.
 */
package pellevan.saykit.core

import androidx.fragment.app.Fragment

/**
 * The debug screens that other screens open with arguments: a preference file (ARG_TYPE), a
 * localization language (ARG_LANGUAGE), a storage file or folder (ARG_PATH).
 */
enum class DebugMenuScreen(private val create: () -> Fragment) {
    PREFERENCES(::ArgumentTypeFragment),
    LOCALIZATION(::DebugLocalizationFragment),
    ENTRY(::EntryDetailsFragment);

    fun createFragment(): Fragment = create()
}

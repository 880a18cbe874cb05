package pellevan.saykit.core

import androidx.fragment.app.Fragment

/**
 * The debug screens that other screens open with arguments: a preference file (ARG_TYPE), a
 * localization language (ARG_LANGUAGE).
 */
enum class DebugMenuScreen(private val create: () -> Fragment) {
    PREFERENCES(::ArgumentTypeFragment),
    LOCALIZATION(::DebugLocalizationFragment);

    fun createFragment(): Fragment = create()
}

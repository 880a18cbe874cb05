/*
 * The title is the ARG_LANGUAGE argument, or empty text when that key is absent. requireArguments
 * throws if no arguments bundle was set.
 */
package pellevan.saykit.core

import androidx.fragment.app.viewModels

/**
 * The texts of the language in ARG_LANGUAGE.
 */
class DebugLocalizationFragment : DebugListFragment() {
    private val language get() = requireArguments().getString("ARG_LANGUAGE") ?: ""

    private val model: SettingsViewModel by viewModels { ViewModelFactoryTwo() }

    override fun getTitle(): String = language

    override fun getViewModel(): DebugListViewModel = model

    override fun hasSearch() = true
}

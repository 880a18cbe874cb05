package pellevan.saykit.core

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/**
 * The texts of the language in ARG_LANGUAGE.
 */
class DebugLocalizationFragment : DebugListFragment() {
    private val language get() = requireArguments().getString("ARG_LANGUAGE") ?: ""

    private val model: DebugLocalizationViewModel by viewModels {
        viewModelFactory { initializer { DebugLocalizationViewModel(AppDependencies.localizer.value, language) } }
    }

    override fun getTitle(): String = language

    override fun getViewModel(): DebugListViewModel = model
}

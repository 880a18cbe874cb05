/*
 * Gives BaseFragment its page type, read from the arguments, and a PathViewModel made by
 * PathViewModelFactory.
 */
package pellevan.saykit.core

import androidx.fragment.app.viewModels

/**
 * A page of the ads screen: the ad places of one ads group (ARG_PATH), PathViewModel's rows.
 */
class DebugPathFragment : BaseFragment() {
    private val model: PathViewModel by viewModels { PathViewModelFactory() }

    /**
     * Without ARG_PATH the page type is empty, and with no arguments bundle at all
     * requireArguments throws IllegalStateException.
     */
    override fun getPageType(): String = requireArguments().getString("ARG_PATH") ?: ""

    override fun getViewModel(): DebugListViewModel = model
}

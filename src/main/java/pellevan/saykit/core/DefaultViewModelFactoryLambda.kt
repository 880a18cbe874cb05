/*
 * Supplies the ViewModel factory for DebugScreenFragment. It uses the owner's default factory if
 * the owner has one, and otherwise the fragment's own.
 */
package pellevan.saykit.core

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class DefaultViewModelFactoryLambda(
    private val fragment: DebugScreenFragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner?>,
) : () -> ViewModelProvider.Factory? {
    override fun invoke(): ViewModelProvider.Factory? {
        // The owner is resolved at invoke time, and a null owner also falls back to the fragment.
        val owner = ownerLazy.value
        return ((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: this.fragment.defaultViewModelProviderFactory)
    }
}

/*
 * Supplies a ViewModelProvider.Factory lazily. Each invoke resolves the lazy store owner and uses
 * its default factory, falling back to the ViewModelOwner's default factory when the store owner
 * provides none.
 */
package pellevan.saykit.core

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class FactoryFallbackLambda(
    private val owner: ViewModelOwner,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = this.ownerLazy.value.let { node ->
        when (node) {
            is HasDefaultViewModelProviderFactory -> node.defaultViewModelProviderFactory
            else -> null
        } ?: this.owner.defaultViewModelProviderFactory
    }
}

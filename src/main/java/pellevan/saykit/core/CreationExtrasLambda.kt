/*
 * Supplies CreationExtras on demand. Invoking it forces the lazy owner and returns that owner's
 * default creation extras, or CreationExtras.Empty when the owner does not implement
 * HasDefaultViewModelProviderFactory.
 */
package pellevan.saykit.core

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasLambda(
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = lazy.value.let { node ->
        when (node) {
            is HasDefaultViewModelProviderFactory -> node.defaultViewModelCreationExtras
            else -> null
        }
    } ?: CreationExtras.Empty
}

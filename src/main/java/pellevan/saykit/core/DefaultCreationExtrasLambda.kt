/*
 * Supplies creation extras for a view model lazily. The store owner is resolved only when invoked,
 * and its default extras are returned, or CreationExtras.Empty when the owner has no default
 * factory.
 */
package pellevan.saykit.core

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultCreationExtrasLambda(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override operator fun invoke(): CreationExtras {
        val storeOwner = viewModelLazy.value
        return (storeOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}

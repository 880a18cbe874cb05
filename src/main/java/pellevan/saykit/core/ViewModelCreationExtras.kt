/*
 * Supplies CreationExtras for a ViewModel lookup, using the owner's default extras when it has a
 * default factory.
 */
package pellevan.saykit.core

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ViewModelCreationExtras(
    val viewModelLazy: Lazy<ViewModelStoreOwner>,
): (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        // Reading value forces the Lazy, so the owner is created on the first call.
        val owner = viewModelLazy.value
        val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        // Any other owner gets CreationExtras.Empty.
        return extras ?: CreationExtras.Empty
    }
}

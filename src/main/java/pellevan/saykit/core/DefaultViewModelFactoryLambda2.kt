/*
 * Returns a ViewModel factory: the owner's default factory when the lazily resolved owner provides
 * one, otherwise the fragment's default factory; the owner is resolved only on invoke.
 */
package pellevan.saykit.core

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class DefaultViewModelFactoryLambda2(
    private val fragment: FragmentHost,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = owner.value.let { p ->
        if (p is HasDefaultViewModelProviderFactory) p.defaultViewModelProviderFactory else null
    } ?: fragment.defaultViewModelProviderFactory
}

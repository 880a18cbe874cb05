/*
 * Supplies a ViewModelStore on request, creating the lazy owner on the first call and reading its
 * store.
 */
package pellevan.saykit.core

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return viewModelLazy.value.viewModelStore
    }
}

package pellevan.saykit.core

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

/**
 * An owner of view models: their store, and the default factory and creation extras for them.
 */
interface StoreOwner : ViewModelStoreOwner, HasDefaultViewModelProviderFactory

package pellevan.saykit.core

import androidx.lifecycle.HasDefaultViewModelProviderFactory

/**
 * A fragment whose default factory builds its view models when its owner has none.
 */
interface FragmentHost : HasDefaultViewModelProviderFactory

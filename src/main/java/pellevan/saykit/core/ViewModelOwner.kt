package pellevan.saykit.core

import androidx.lifecycle.HasDefaultViewModelProviderFactory

/**
 * An owner of view models that has a default factory for them (a fragment or an activity).
 */
interface ViewModelOwner : HasDefaultViewModelProviderFactory

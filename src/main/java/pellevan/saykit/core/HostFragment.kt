package pellevan.saykit.core

import androidx.lifecycle.HasDefaultViewModelProviderFactory

/**
 * The fragment a view model lazy falls back on for its default factory.
 */
interface HostFragment : HasDefaultViewModelProviderFactory

/*
 * Calls the producer on each invoke and returns its result; any caching is left to the lazy that
 * holds it.
 */
package pellevan.saykit.core

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the owner from its producer when the owner lazy is first read.
 */
internal class FpsLogsOwnerInitializer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}

/*
 * Produces a ViewModelStoreOwner by invoking the registry and casting the result; a result that is
 * not an owner throws ClassCastException.
 */
package pellevan.saykit.core

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerLambda(
    private val ownerProducer: AndroidViewModelOwnerRegistry
) : () -> ViewModelStoreOwner, ViewModelStoreOwnerProducer {
    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer.invoke() as ViewModelStoreOwner
    }
}

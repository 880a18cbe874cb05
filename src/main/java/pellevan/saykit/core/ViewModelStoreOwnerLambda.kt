/*
 * Function object returning whatever ViewModelStoreOwner the wrapped producer gives on each call.
 */
package pellevan.saykit.core

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerLambda(
    private val ownerProducer: ViewModelStoreProvider2,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}

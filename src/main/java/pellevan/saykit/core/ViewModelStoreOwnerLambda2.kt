/*
 * Function object returning the provider's result cast to ViewModelStoreOwner; any other result
 * makes the cast throw.
 */
package pellevan.saykit.core

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerLambda2(val ownerProvider: ViewModelStoreOwnerFactory) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProvider() as ViewModelStoreOwner
}

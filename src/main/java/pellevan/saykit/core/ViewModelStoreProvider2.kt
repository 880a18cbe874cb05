/*
 * Same shape as ViewModelStoreOwnerProducer, so a lambda can implement either one.
 */
package pellevan.saykit.core

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Gives the owner whose store keeps a view model, asked anew on each call.
 */
fun interface ViewModelStoreProvider2 {
    operator fun invoke(): ViewModelStoreOwner
}

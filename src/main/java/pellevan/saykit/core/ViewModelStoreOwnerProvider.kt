/*
 * Zero-argument function that returns whatever ViewModelStoreOwner the wrapped producer yields on
 * each call.
 */
package pellevan.saykit.core

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class ViewModelStoreOwnerProvider(
    private val provider: ViewModelStoreOwnerProducer,
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}

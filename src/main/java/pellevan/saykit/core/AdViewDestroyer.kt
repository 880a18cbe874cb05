/*
 * Suspending callback that ignores its scope argument and destroys the held AdView when invoked.
 */
package pellevan.saykit.core

import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope

class AdViewDestroyer(
    val adView: AdView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adView.destroy()
    }
}

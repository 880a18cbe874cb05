/*
 * Renders the banner on the main coroutine context, passing the activity when visible and null
 * otherwise.
 */
package pellevan.saykit.core

import android.app.Activity
import android.view.View
import kotlinx.coroutines.withContext

internal class ViewVisibilityLambda(
    private val owner: AdBannerCoordinator,
) {
    suspend operator fun invoke(
        visible: Boolean,
        activity: Activity?,
        bannerView: View?,
    ) {
        withContext(owner.host.coroutineContexts.main) {
            // If visible is true but there is no activity, the view is still rendered with null. A
            // null bannerView does nothing.
            if (visible && activity != null) {
                bannerView?.let { owner.render(it, activity) }
            } else {
                bannerView?.let { owner.render(it, null) }
            }
        }
    }
}

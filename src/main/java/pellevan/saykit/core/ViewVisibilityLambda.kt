package pellevan.saykit.core

import android.app.Activity
import android.view.View
import kotlinx.coroutines.withContext

private class ViewVisibilityLambda(
    private val owner: AdBannerCoordinator,
) {
    suspend operator fun invoke(
        visible: Boolean,
        activity: Activity?,
        bannerView: View?,
    ) {
        // Runs on the UI context because attaching or detaching changes views.
        withContext(owner.host.coroutineContexts.uiCtx) {
            // A visible state with no activity still detaches.
            if (visible && activity != null) {
                owner.attachBanner(bannerView, activity)
            } else {
                owner.detachBanner(bannerView)
            }
        }
    }
}

package pellevan.saykit.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Puts the dimming overlay on activity, once (run on the main thread). */
internal class OverlayShowLambda(val overlayController: FullscreenOverlayController, val activity: Activity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
}

private suspend fun OverlayShowLambda.invoke() {
    try {
        val decorView = activity.window.decorView as ViewGroup

        // Check if overlay already exists
        if (decorView.findViewWithTag<View>("AdFullscreenOverlay") != null) {
            // The tag check stops repeated shows from stacking a second overlay on the same decor
            // view.
            return@invoke
        }

        // Add overlay view
        decorView.addView(overlayController.createOverlayView(activity))
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops instead of being logged as an
        // error below.
        throw e
    } catch (e: Throwable) {
        overlayController.logger.error("[AdFullscreenOverlayController] Error showing overlay: ${e.message}")
    }
}

package pellevan.saykit.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.CancellationException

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
        decorView.addView(FullscreenOverlayController.createOverlayView(overlayController, activity))
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops instead of being logged as an
        // error below.
        throw e
    } catch (e: Throwable) {
        overlayController.logger.error("[AdFullscreenOverlayController] Error showing overlay: ${e.message}")
    }
}

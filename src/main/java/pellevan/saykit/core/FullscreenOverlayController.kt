/*
 * Adds a dark, tap-absorbing view over the current activity's window and removes it later.
 * createOverlayView tags each overlay and detachOverlay finds it by that tag, so the two strings
 * must match. showOverlay launches into mainScope with a caller-given, centred size.
 * showOverlaySuspend and hideOverlay first wait for an activity from the registry, then attach a
 * full-size overlay or detach one on the main context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FullscreenOverlayController(
    delegate: AdServicesProvider
) : Listener, ScopedDependencies by delegate {
    
    fun showOverlay(activity: Activity, width: Int, height: Int) {
        // The outer catch covers failures of launch itself. The inner catch covers errors raised
        // while building or attaching the view, which would otherwise end the launched coroutine.
        try {
            mainScope.launch {
                try {
                    val layoutParams = FrameLayout.LayoutParams(width, height).apply {
                        gravity = Gravity.CENTER
                    }
                    
                    val overlayView = createOverlayView(activity)
                    
                    withContext(coroutineContexts.main) {
                        val rootView = activity.window.decorView.rootView
                        // Tries the root view's parent first, and falls back to the decor view
                        // only when that parent is missing or is not a ViewGroup.
                        val parent = rootView.parent as? ViewGroup
                        parent?.addView(overlayView, layoutParams)
                            ?: run {
                                // If we can't get a parent, try to add to the decorView directly
                                (activity.window.decorView as? ViewGroup)?.addView(overlayView, layoutParams)
                            }
                    }
                } catch (error: Throwable) {
                    logger.error("[AdFullscreenOverlayController] Error showing overlay: ${error.message}")
                }
            }
        } catch (error: Throwable) {
            logger.error("[AdFullscreenOverlayController] Error showing overlay: ${error.message}")
        }
    }

    suspend fun showOverlaySuspend() {
        val activity = activityRegistry.awaitActivity()
        withContext(coroutineContexts.main) {
            attachOverlay(activity)
        }
    }

    /**
     * showOverlaySuspend as its RunContinuation enters it: once resumed it hands the result on,
     * else it runs with the continuation as its completion.
     */
    fun showOverlaySuspend(continuation: RunContinuation): Any? =
        if (continuation.label and Int.MIN_VALUE != 0) (continuation.result as Result<*>).getOrThrow()
        else (suspend { showOverlaySuspend() }).startCoroutineUninterceptedOrReturn(continuation)

    suspend fun hideOverlay() {
        val activity = activityRegistry.awaitActivity()
        withContext(coroutineContexts.main) {
            detachOverlay(activity)
        }
    }

    /** Must be called on the main dispatcher. */
    private fun attachOverlay(activity: Activity) {
        // These params replace the ones set in createOverlayView, so this overlay always fills its
        // parent.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val overlayView = createOverlayView(activity)
        val window = activity.window
        // Despite its name, this holds the decor view's root view.
        val decorView = window.decorView.rootView
        // This is the reverse of showOverlay's order: the decor view is preferred and the root
        // view's parent is the fallback. If neither is a ViewGroup, nothing is added.
        val viewGroup = window.decorView as? ViewGroup ?: (decorView.parent as? ViewGroup)
        viewGroup?.addView(overlayView, layoutParams)
    }

    /** Must be called on the main dispatcher. */
    fun detachOverlay(activity: Activity) {
        // Only the first view carrying the tag is removed per call, and nothing happens if none is
        // found.
        val overlayView = activity.window.decorView.findViewWithTag<View>("AdFullscreenOverlay") ?: return
        (overlayView.parent as? ViewGroup)?.removeView(overlayView)
    }

    /** Creates a full-size dimming overlay view that intercepts clicks. */
    fun createOverlayView(context: Context): View {
        return View(context).apply {
            setBackgroundColor(Color.parseColor("#E6000000"))
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Being clickable makes the view consume taps so they don't reach the views
            // underneath.
            isClickable = true
            tag = "AdFullscreenOverlay"
        }
    }
}

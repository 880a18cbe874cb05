/*
 * Shows a draggable panel of CPU, FPS and memory figures over the current activity's content view.
 * rebuildOverlay removes any earlier panel, then, if visible is set and an activity with a content
 * view exists, inflates a new one at top-start, restores the saved drag offset, binds the text
 * views and hooks up the drag listener. handleDrag moves the panel and records offsetX and
 * offsetY, so the next rebuild keeps its place. Set visible and stats before calling
 * rebuildOverlay; forceUpdate only changes views that currently exist.
 */
package pellevan.saykit.core

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import pellevan.saykit.R
import pellevan.shared.util.dpToPx

class DebugPerformanceOverlay(private val host: AdServicesProvider) : DisplayMarker, ScopedContext {
    override val scope: CoroutineScope
        get() = host.scope
    override val activityHolder: ActivityRegistryHolder
        get() = host.activityRegistry

    var job: Job? = null

    val mutex = Mutex()

    // Last received stats.
    var stats: PerformanceStats? = null

    // Saved overlay X offset.
    private var offsetX: Float = 0f

    // Saved overlay Y offset.
    private var offsetY: Float = 0f

    // Whether the overlay should be shown.
    var visible: Boolean = false

    // Overlay root view.
    private var overlayView: View? = null

    // CPU text view.
    private var cpuText: TextView? = null

    // FPS text view.
    private var fpsText: TextView? = null

    // Memory text view.
    private var memoryText: TextView? = null

    // Shows the given stats in the text views.
    fun forceUpdate(stats: PerformanceStats) {
        // Safe calls make this a no-op while no panel is built; Locale.US keeps a dot separator,
        // so a cpu of 12.34 shows as 12.3%.
        cpuText?.text = java.lang.String.format(
            Locale.US,
            "%.1f%%",
            stats.cpu.value
        )

        fpsText?.text = stats.fps.value.toString()

        memoryText?.text = java.lang.String.format(
            Locale.US,
            "%.1f",
            stats.memory.value
        )
    }

    fun attachTouchListener(view: View) {
        val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
        // Drag state lives in these refs, captured by the listener, so each attached view gets its
        // own fresh start and origin values.
        val startX = Ref.FloatRef()
        val startY = Ref.FloatRef()
        val originX = Ref.FloatRef()
        val originY = Ref.FloatRef()

        view.setOnTouchListener { v, event ->
            handleDrag(startX, startY, originX, originY, touchSlop, v, event)
        }
    }

    // Rebuilds and attaches overlay to active activity.
    fun rebuildOverlay() {
        // Any failure while detaching the old panel is ignored, so the rebuild still goes on.
        runCatching {
            overlayView?.let { view ->
                (view.parent as? ViewGroup)?.removeView(view)
            }
        }

        // Clearing references before the early returns means a hidden or activity-less overlay
        // holds no stale views and forceUpdate writes nowhere.
        overlayView = null
        cpuText = null
        fpsText = null
        memoryText = null

        val activity = host.activityRegistry.activityReference?.get() as Activity? ?: return

        if (!visible) return

        val contentView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return

        val layoutInflater = LayoutInflater.from(activity)
        // Passing the parent with attachToRoot false yields layout params of the content view's
        // type, while the actual add waits until setup is done.
        val overlay = layoutInflater.inflate(
            R.layout.sk_debug_performance_overlay,
            contentView,
            false
        )

        val layoutParams = overlay.layoutParams as ViewGroup.LayoutParams
        // Gravity and margins apply only when the content view produced FrameLayout params; other
        // params keep their defaults.
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.gravity = Gravity.TOP or Gravity.START
            layoutParams.topMargin = dpToPx(100, overlay.context)
            layoutParams.marginStart = dpToPx(16, overlay.context)
        }

        overlay.layoutParams = layoutParams

        overlay.translationX = offsetX
        overlay.translationY = offsetY

        cpuText = overlay.findViewById(R.id.sk_debug_performance_cpu)
        fpsText = overlay.findViewById(R.id.sk_debug_performance_fps)
        memoryText = overlay.findViewById(R.id.sk_debug_performance_memory)

        attachTouchListener(overlay)

        contentView.addView(overlay)
        overlayView = overlay

        // Redraws the last stats at once so a new panel does not show the layout's default text.
        stats?.let { forceUpdate(it) }
    }

    // Handles overlay drag events.
    // Returns whether event was consumed.
    fun handleDrag(
        startX: Ref.FloatRef,
        startY: Ref.FloatRef,
        originX: Ref.FloatRef,
        originY: Ref.FloatRef,
        touchSlop: Int,
        view: View,
        event: MotionEvent,
    ): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.rawX
                startY.element = event.rawY
                originX.element = view.translationX
                originY.element = view.translationY

                // Consuming DOWN is what makes the view receive the later MOVE and UP events.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.rawX - startX.element
                val deltaY = event.rawY - startY.element

                // Deltas are measured from the DOWN point, so with a slop of 8 a 5 px move does
                // nothing, but at 20 px the panel jumps the full 20.
                if (kotlin.math.abs(deltaX) > touchSlop || kotlin.math.abs(deltaY) > touchSlop) {
                    view.translationX = originX.element + deltaX
                    view.translationY = originY.element + deltaY

                    offsetX = view.translationX
                    offsetY = view.translationY
                }

                return true
            }

            MotionEvent.ACTION_UP -> {
                val parent = view.parent as? ViewGroup

                if (parent != null) {
                    // Bounds keep left plus translation inside the parent: with parent width 1080,
                    // view width 300 and left 40, translationX is clamped to -40..740.
                    val minTranslationX = -view.left.toFloat()
                    val maxTranslationX = (parent.width - view.width - view.left).toFloat()
                    val minTranslationY = -view.top.toFloat()
                    val maxTranslationY = (parent.height - view.height - view.top).toFloat()

                    view.translationX = view.translationX.coerceIn(minTranslationX, maxTranslationX)
                    view.translationY = view.translationY.coerceIn(minTranslationY, maxTranslationY)

                    offsetX = view.translationX
                    offsetY = view.translationY
                }

                return true
            }
        }

        // Other actions, such as cancel, are not consumed and leave the position as the last MOVE
        // set it.
        return false
    }
}

/*
 * Adds a draggable floating button to the current activity's content view. A tap on the button
 * opens a menu, and a drag only moves it. showButton builds the ImageView, anchors it bottom-start
 * and restores the last saved offset. attachDrag then installs a touch listener whose Ref holders
 * carry the gesture's start point and drag flag from one event to the next into onDragTouch. Each
 * move and each clamp at release writes the offset back into the DebugButton, so a button shown
 * later starts where the previous one was left.
 */
package pellevan.saykit.core

import android.app.Activity
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.jvm.internal.Ref
import pellevan.saykit.R
import pellevan.shared.util.dpToPx

internal class DebugButton(
    private val host: AdServicesProvider,
) : DebugButtonHost, ContextHolder by host {
    internal companion object {
        fun showButton(debugButton: DebugButton, currentActivity: Activity, openMenu: () -> Unit) {
            // Returns without showing anything when the activity has no content view, and the
            // button field is then left unchanged.
            val content = currentActivity.findViewById<ViewGroup>(android.R.id.content) ?: return
            val size = 48.dpToPx(debugButton.host.context.value)
            val button = ImageView(currentActivity)
            val params = FrameLayout.LayoutParams(size, size)
            params.gravity = Gravity.START or Gravity.BOTTOM
            // The 100 dp bottom margin sets the anchored position, and drag offsets are applied as
            // translation on top of it.
            params.bottomMargin = 100.dpToPx(button.context)
            button.layoutParams = params
            button.setImageResource(R.drawable.sk_debug_ic_button)
            // Restores the offset saved by the last drag, so the new view reappears where the
            // previous one was left.
            button.translationX = debugButton.translationX
            button.translationY = debugButton.translationY

            debugButton.attachDrag(button) {
                openMenu()
            }

            content.addView(button)
            // Assigned only after the view has been added to the content view.
            debugButton.button = button
        }

        private fun onDragTouch(
            startRawX: Ref.FloatRef,
            startRawY: Ref.FloatRef,
            startTranslationX: Ref.FloatRef,
            startTranslationY: Ref.FloatRef,
            dragged: Ref.BooleanRef,
            slop: Int,
            debugButton: DebugButton,
            openMenu: () -> Unit,
            v: View,
            event: MotionEvent,
        ): Boolean {
            // Down, move and up return true so the view keeps receiving the gesture. Any other
            // action, including cancel, returns false and changes no state.
            return when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startRawX.element = event.rawX
                    startRawY.element = event.rawY
                    startTranslationX.element = v.translationX
                    startTranslationY.element = v.translationY
                    // Every gesture starts as a possible tap, and only movement beyond the slop
                    // turns it into a drag.
                    dragged.element = false
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - startRawX.element
                    val dy = event.rawY - startRawY.element
                    // The view follows the finger even inside the slop, which only decides whether
                    // the release counts as a tap. With an 8 px slop, a move of 5 px right and 3
                    // px down leaves dragged false.
                    if (kotlin.math.abs(dx) > slop || kotlin.math.abs(dy) > slop) {
                        dragged.element = true
                    }
                    v.translationX = startTranslationX.element + dx
                    v.translationY = startTranslationY.element + dy
                    debugButton.translationX = v.translationX
                    debugButton.translationY = v.translationY
                    true
                }
                MotionEvent.ACTION_UP -> {
                    if (dragged.element) {
                        // Keep the button inside its parent after a drag
                        val parentView = v.parent as? ViewGroup
                        if (parentView != null) {
                            // The bounds keep left + translationX within [0, parent width − view
                            // width]. For a 1080 px parent, a 144 px view and a left of 0,
                            // translationX is clamped to [0, 936].
                            v.translationX = v.translationX.coerceIn(
                                (-v.left).toFloat(),
                                (parentView.width - v.width - v.left).toFloat(),
                            )
                            v.translationY = v.translationY.coerceIn(
                                (-v.top).toFloat(),
                                (parentView.height - v.height - v.top).toFloat(),
                            )
                            debugButton.translationX = v.translationX
                            debugButton.translationY = v.translationY
                        }
                    } else {
                        // A release with no movement beyond the slop is treated as a tap.
                        openMenu()
                    }
                    true
                }
                else -> false
            }
        }
    }

    var button: ImageView? = null
    private var translationX: Float = 0f
    private var translationY: Float = 0f

    private fun attachDrag(view: ImageView, openMenu: () -> Unit) {
        // The platform's scaled touch slop for this context sets the tap threshold, so the
        // threshold follows display density.
        val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
        // These holders are created once per attached view and shared by every event its listener
        // receives. This is how the ACTION_DOWN values reach the later MOVE and UP events.
        val startRawX = Ref.FloatRef()
        val startRawY = Ref.FloatRef()
        val startTranslationX = Ref.FloatRef()
        val startTranslationY = Ref.FloatRef()
        val dragged = Ref.BooleanRef()

        view.setOnTouchListener { v, event ->
            onDragTouch(
                startRawX,
                startRawY,
                startTranslationX,
                startTranslationY,
                dragged,
                touchSlop,
                this,
                openMenu,
                v,
                event,
            )
        }
    }
}

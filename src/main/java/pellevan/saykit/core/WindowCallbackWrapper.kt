/*
 * Delegates every window callback to the wrapped one, adding only a look at each touch before it
 * is dispatched.
 */
package pellevan.saykit.core

import android.view.MotionEvent
import android.view.Window

/**
 * Stands in for a window's callback: each touch is shown to onTouch, then handed on unchanged.
 */
class WindowCallbackWrapper(
    private val callback: Window.Callback,
    private val onTouch: (MotionEvent) -> Unit,
) : Window.Callback by callback {
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        onTouch(event)
        // Returns the wrapped callback's answer, so whether the touch is consumed does not change.
        return callback.dispatchTouchEvent(event)
    }
}

/*
 * Window helpers that together make a window truly full screen, with the content drawn over
 * cutouts and system bars hidden until a swipe.
 */
package pellevan.shared.util

import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Lets the window draw into the display cutout on every edge. */
fun Window.alwaysShowCutout() {
    // ALWAYS covers every edge and needs API 30.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        attributes = attributes.apply {
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // On API 28 and 29, only SHORT_EDGES exists; below 28 the cutout setting is left alone.
        attributes = attributes.apply {
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}

/** Hides the status and navigation bars; a swipe shows them for a moment. */
fun Window.fullscreenSystemUi() {
    // Lets content lay out behind the system bars, so hiding them leaves no empty strip.
    WindowCompat.setDecorFitsSystemWindows(this, false)
    WindowInsetsControllerCompat(this, decorView).apply {
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}

/** Full screen over the cutout too, as ad screens show. */
fun hideSystemUI(window: Window) {
    // The cutout mode is set first, then the bars are hidden.
    window.alwaysShowCutout()
    window.fullscreenSystemUi()
}

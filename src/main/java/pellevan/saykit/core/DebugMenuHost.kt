/*
 * Lets a screen open another DebugMenuScreen with a bundle of arguments.
 */
package pellevan.saykit.core

import android.os.Bundle

/**
 * The debug menu's activity, as its screens see it: a screen opens another on top of itself.
 */
interface DebugMenuHost {
    fun openScreen(screen: DebugMenuScreen, args: Bundle)
}

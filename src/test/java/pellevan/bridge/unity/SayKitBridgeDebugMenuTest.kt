/*
 * Follows the debug menu from its floating button to the engine's own menu. With button as the
 * only trigger, the SDK puts one button on the screen that most recently started. A tap on it
 * starts DebugMenuActivity, and the menu's first action hands control back to the engine through
 * the bridge callback and closes the menu. The FPS report sent before the menu opens shows up
 * under FPS logs.
 */
package pellevan.bridge.unity

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pellevan.bridge.unity.DebugScreens.idle
import pellevan.bridge.unity.DebugScreens.row
import pellevan.bridge.unity.DebugScreens.texts
import pellevan.bridge.unity.DebugScreens.views
import pellevan.saykit.feature.debug.DebugMenuActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugMenuTest {
    /**
     * Sends a down and then an up at the same point and time, so the button's own touch handling
     * runs, not just its click listener as with performClick.
     */
    private fun tap(view: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, 1f, 1f, 0))
    }

    @Test
    fun buttonOpensTheMenuWhoseActionAsksTheEngineForItsMenu() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        val calls = mutableListOf<String>()
        // calls is filled by the callback that DebugScreens.recordingCallback builds; the final
        // check reads only entries starting with onDebug.
        SayKitBridge.setCallback(DebugScreens.recordingCallback(calls))
        SayKitBridge.initIfNeeded("{\"debugMenuTriggers\":[\"button\"]}", null)
        SayKitBridge.fpsLog("min 31")
        idle()

        // the one button moves to the screen that starts, and back
        val other = Robolectric.buildActivity(Activity::class.java).setup()
        idle()
        // Counts views described as Debug menu on each screen: 0 on the game and 1 on the newer
        // screen, so the button sits on one screen at a time.
        assertEquals(listOf(0, 1), listOf(game, other.get()).map { a -> views(a.window.decorView).count { it.contentDescription == "Debug menu" } })
        other.stop()
        // Instrumentation starts the game activity again without its controller, which makes it
        // the front screen so the button returns to it.
        android.app.Instrumentation().callActivityOnStart(game)
        idle()
        tap(views(game.window.decorView).single { it.contentDescription == "Debug menu" })
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from that record and the menu is built from it below.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DebugMenuActivity::class.java.name, intent.component!!.className)
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java, intent).setup().get()
        idle()
        assertEquals(listOf("Debug menu", "Open engine debug menu", "FPS logs", "Storage", "General info", "Interface"), texts(menu).take(6))

        row(menu, "FPS logs").performClick()
        idle()
        assertTrue(texts(menu).containsAll(listOf("FPS logs", "min 31")))
        menu.onBackPressedDispatcher.onBackPressed()
        idle()

        row(menu, "Open engine debug menu").performClick()
        idle()
        // Only onDebug calls are compared, so other callbacks made during init do not matter;
        // exactly one menu request reached the engine.
        assertEquals(listOf("onDebugMenuRequested"), calls.filter { it.startsWith("onDebug") })
        // The menu finishes itself once it has handed control to the engine.
        assertTrue(menu.isFinishing)
    }
}

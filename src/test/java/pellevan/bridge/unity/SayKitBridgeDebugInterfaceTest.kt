/*
 * Toggles the Performance overlay switch in the debug menu and tracks where the overlay's FPS view
 * appears. The startup provider is set up first so the SDK sees activities start, and a plain
 * activity plays the game's part. The overlay is expected on whichever screen is in front. It
 * moves to the game when the game starts again, and it is gone everywhere, including the shared
 * overlay state, once the switch is off.
 */
package pellevan.bridge.unity

import android.app.Activity
import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pellevan.bridge.unity.DebugScreens.idle
import pellevan.bridge.unity.DebugScreens.row
import pellevan.bridge.unity.DebugScreens.texts
import pellevan.bridge.unity.DebugScreens.views
import pellevan.saykit.R
import pellevan.saykit.feature.debug.DebugMenuActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugInterfaceTest {
    /**
     * Collects every view in the activity's window that carries the overlay's FPS id: a size of 1
     * means shown once, and empty means hidden.
     */
    private fun overlay(activity: Activity) = views(activity.window.decorView).filter { it.id == R.id.sk_debug_performance_fps }

    @Test
    fun performanceSwitchShowsTheOverlayOnEachScreenUntilItIsOff() {
        // Runs the androidx.startup initializers registered under the SDK's authority, as a
        // ContentProvider does at app launch, before any activity exists.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        val game = Robolectric.buildActivity(Activity::class.java).setup()
        SayKitBridge.initIfNeeded("{}", null)
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        idle()
        row(menu, "Interface").performClick()
        idle()
        assertTrue(texts(menu).containsAll(listOf("Interface", "Performance overlay")))
        assertTrue(overlay(menu).isEmpty())

        row(menu, "Performance overlay").performClick()
        idle()
        // on the screen in front, with the memory the sampler read
        assertEquals(1, overlay(menu).size)
        assertTrue(views(menu.window.decorView).any { it.id == R.id.sk_debug_performance_memory && (it as android.widget.TextView).text.isNotEmpty() })
        // and it moves to the game's screen when that one starts again
        game.stop().start()
        idle()
        assertEquals(1, overlay(game.get()).size)

        row(menu, "Performance overlay").performClick()
        idle()
        assertTrue(overlay(game.get()).isEmpty() && overlay(menu).isEmpty())
        // The shared overlay state is checked as well as the views, so turning the switch off must
        // clear both.
        assertFalse(pellevan.saykit.core.AppDependencies.debugPerformanceOverlay.value.visible)
    }
}

package pellevan.bridge.unity

import android.app.Activity
import android.view.MotionEvent
import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pellevan.bridge.unity.DebugScreens.idle
import pellevan.saykit.feature.debug.DebugMenuActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugTapTest {
    @Test
    fun threeTapsEachWithinHalfASecondOpenTheMenu() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        SayKitBridge.initIfNeeded("{\"debugMenuTriggers\":[\"tap\"]}", null)
        idle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        fun tapAt(ms: Long) = game.window.decorView.dispatchTouchEvent(MotionEvent.obtain(ms, ms, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // the tap at 1000 comes 600 ms late: the count starts again from it
        listOf(0L, 400L, 1000L, 1400L).forEach(::tapAt)
        assertNull(app.nextStartedActivity)
        tapAt(1800)
        assertEquals(DebugMenuActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}

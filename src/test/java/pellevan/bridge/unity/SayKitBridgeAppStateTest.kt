/*
 * Checks two device metrics. app_loaded reports in param1 at least the 3 s of foreground time the
 * test lets pass, counted in milliseconds. available_memory reports available and total memory, in
 * megabytes, from the shadow ActivityManager.
 */
package pellevan.bridge.unity

import android.app.ActivityManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeAppStateTest {

    @Test
    fun appLoadedAndAvailableMemoryAreSent() {
        val host = AnalyticsHost()
        host.init()
        val activityManager = RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // shl 20 multiplies by 1048576, so the device has 4096 MB in total and 1000 MB free. These
        // come back as params 1000, 4096 and 0.
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 4096L shl 20; availMem = 1000L shl 20 })
        host.play(3)
        SayKitBridge.trackApplicationLoaded()
        SayKitBridge.trackAvailableMemory()
        assertTrue(host.event("app_loaded", 2)["param1"].asLong >= 3000)
        assertEquals(listOf(1000L, 4096L, 0L), host.event("available_memory", 2).params)
    }
}

/*
 * Checks three bridge calls outside the menu: disableLogs, getThermalState and fpsLog. The startup
 * provider runs before each test, so AppDependencies holds the SDK's logger, power reading and FPS
 * store.
 */
package pellevan.bridge.unity

import android.os.PowerManager
import android.util.Log
import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import pellevan.saykit.SayKit
import pellevan.saykit.core.AppDependencies

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugTest {
    @Before
    fun start() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
    }

    @Test
    fun disableLogsSilencesTheLogger() {
        val logger = AppDependencies.logger.value
        // Logging is switched on first, so the line before disableLogs is known to be written.
        SayKit.Debug.setLogsEnabled(true)
        logger.debug("before")
        SayKitBridge.disableLogs()
        logger.debug("after")
        // Only debug entries tagged with the SDK prefix are kept, so other logs in the run cannot
        // affect the result.
        assertEquals(listOf("before"), ShadowLog.getLogs().filter { it.type == Log.DEBUG && it.tag.startsWith("[SayKit]") }.map { it.msg })
    }

    @Test
    fun thermalStateAnswersFromThePowerManager() {
        val power = shadowOf(RuntimeEnvironment.getApplication().getSystemService(PowerManager::class.java))
        power.setCurrentThermalStatus(PowerManager.THERMAL_STATUS_SEVERE)
        assertEquals("severe", SayKitBridge.getThermalState())
        power.setCurrentThermalStatus(PowerManager.THERMAL_STATUS_LIGHT)
        // idle runs before the second read, because after a change the new answer is expected only
        // once queued main-thread work has run.
        DebugScreens.idle()
        assertEquals("light", SayKitBridge.getThermalState())
    }

    @Test
    fun fpsLogKeepsTheNewestReportsFirst() {
        // Sends 102 reports into a store that keeps 100. The newest, fps 101, comes first, and the
        // two oldest, fps 0 and fps 1, are dropped, which leaves fps 2 last.
        repeat(102) { SayKitBridge.fpsLog("fps $it") }
        val logs = AppDependencies.fpsLogStore.value.logs.value
        assertEquals(100, logs.size)
        assertEquals("fps 101", logs.first().value)
        assertEquals("fps 2", logs.last().value)
    }
}

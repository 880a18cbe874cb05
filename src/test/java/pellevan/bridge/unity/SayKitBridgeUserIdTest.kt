/*
 * Checks which user id the crash reporter and Firebase receive. After init only crashlytics gets
 * the device id; setPlayerId then sends the player id to both.
 */
package pellevan.bridge.unity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pellevan.saykit.core.AppDependencies
import standin.Received

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeUserIdTest {

    @Test
    fun thePlayerIdBecomesTheUserIdOfFirebaseAndTheCrashReportsTheDeviceIdOnlyOfTheCrashReports() {
        // Drains the calls recorded so far, so that only those made by init are counted below.
        Received.take()
        AnalyticsHost().init()
        val deviceId = AppDependencies.deviceIdManager.value.value
        assertEquals(listOf("crashlytics setUserId $deviceId"), Received.take().filter { "setUserId" in it })

        SayKitBridge.setPlayerId("player-5")
        assertEquals(listOf("firebase setUserId player-5", "crashlytics setUserId player-5"), Received.take().filter { "setUserId" in it })
    }
}

/*
 * Opens the debug menu through its two gesture triggers, taps and shakes, on a game screen that
 * has no button. A fake accelerometer is registered before the SDK starts so it can be listened
 * to. Taps are touch-downs with chosen times, and shakes are bursts of accelerometer samples.
 * After each gesture, the application's next started activity shows whether the menu opened.
 */
package pellevan.bridge.unity

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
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
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import pellevan.bridge.unity.DebugScreens.idle
import pellevan.bridge.unity.DebugScreens.views
import pellevan.saykit.feature.debug.DebugMenuActivity

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeDebugShakeTest {
    @Test
    fun shakeAndTapTriggersOpenTheMenuOnAShakeAndOnThreeQuickTaps() {
        val app = RuntimeEnvironment.getApplication()
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        // Registered before the startup provider and init run, so the sensor is already there
        // whenever the SDK looks for it.
        sensors.addSensor(accelerometer)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        SayKitBridge.initIfNeeded("{\"debugMenuTriggers\":[\"shake\",\"tap\"],\"customNotificationRequest\":true}", null)
        idle()
        // no button without "button" among the triggers
        assertEquals(0, views(game.window.decorView).count { it.contentDescription != null })

        // Only ACTION_DOWN is sent, with both event times set to ms, so the spacing between downs
        // is all the trigger sees.
        fun tapAt(ms: Long) = game.window.decorView.dispatchTouchEvent(MotionEvent.obtain(ms, ms, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // the tap at 1000 comes 600 ms late: the count starts again from it
        listOf(0L, 400L, 1000L, 1400L).forEach(::tapAt)
        assertNull(shadowOf(app).nextStartedActivity)
        // The taps at 1000, 1400 and 1800 are three in a row, each 400 ms apart, so this third one
        // opens the menu.
        tapAt(1800)
        assertEquals(DebugMenuActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // 11 samples, 50 ms apart, from the given second on
        fun move(second: Long, strength: Float) = (0..10).forEach { i ->
            val event = SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(strength, strength, strength))
                .setTimestamp(second * 1_000_000_000L + i * 50_000_000L).build()
            // Each sample reaches every listener registered on the shadow sensor manager,
            // including the SDK's.
            sensors.sendSensorEventToListeners(event)
        }
        // A strength of 4 on every axis gives a magnitude of about 6.9, and 12 gives about 20.8.
        // Only the second burst opens the menu, so the detector's limit lies between the two.
        move(0, 4f)
        assertNull(shadowOf(app).nextStartedActivity)
        move(1, 12f)
        assertEquals(DebugMenuActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}

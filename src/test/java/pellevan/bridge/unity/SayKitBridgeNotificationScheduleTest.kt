/*
 * Schedules interval notifications through the bridge and follows them to the DAO, to the shadow
 * alarm manager, and to the notification shade once the alarms fire. Each stored row's time must
 * equal its alarm's trigger time. After firing, the one-shot rows stay stored but disabled. Only
 * the repeating one keeps an alarm, moved on by one interval.
 */
package pellevan.bridge.unity

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import androidx.startup.InitializationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pellevan.saykit.core.AppDependencies

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeNotificationScheduleTest {

    @Test
    fun scheduledNotificationIsStoredWithItsAlarmAndPostedWhenItFires() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        Robolectric.buildActivity(Activity::class.java).setup()
        val app = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val dao = AppDependencies.notificationDao.value
        // Taken before scheduling so each stored time can be bounded: an interval of 1 second puts
        // it between before + 1000 and after + 1000 ms.
        val before = System.currentTimeMillis()

        // the first lacks its required id and is dropped
        SayKitBridge.scheduleNotification("""{"title":"no id","trigger":{"type":"interval","interval":1}}""")
        SayKitBridge.scheduleNotification("""{"id":"energy","title":"Energy","mode":2,"trigger":{"type":"interval","interval":1}}""")
        // Default mode: not shown while the game is in the foreground
        SayKitBridge.scheduleNotification("""{"id":"quiet","title":"Quiet","trigger":{"type":"interval","interval":1}}""")
        SayKitBridge.scheduleNotification("""{"id":"bonus","title":"Bonus","mode":2,"trigger":{"type":"interval","interval":1,"repeats":true}}""")
        // Only the three notifications with an id are stored, so three alarms are expected.
        waitUntil { alarms.scheduledAlarms.size == 3 }
        val after = System.currentTimeMillis()
        val stored = runBlocking { dao.getAll() }
        assertEquals(setOf("energy", "quiet", "bonus"), stored.map { it.id }.toSet())
        assertTrue(stored.all { it.time in before + 1000L..after + 1000L })
        assertEquals(stored.map { it.time }.sorted(), alarms.scheduledAlarms.map { it.triggerAtMs }.sorted())

        // Sleeps until 10 ms past the latest trigger time, so every alarm fired next is already
        // due.
        Thread.sleep(stored.maxOf { it.time } - System.currentTimeMillis() + 10)
        alarms.scheduledAlarms.toList().forEach { alarms.fireAlarm(it) }
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // quiet has the default mode and the activity is in the foreground, so only Energy and
        // Bonus are posted. bonus repeats, so one alarm is left.
        waitUntil { manager.size() == 2 && alarms.scheduledAlarms.size == 1 }
        assertEquals(setOf("Energy", "Bonus"), manager.allNotifications.map { it.extras.getString("android.title") }.toSet())
        val fired = runBlocking { dao.getAll() }.associateBy { it.id }
        assertTrue(fired.getValue("energy").isDisabled && fired.getValue("quiet").isDisabled)
        // the repeating one stays on, one interval after its last time
        val bonus = fired.getValue("bonus")
        assertEquals(false, bonus.isDisabled)
        // The next time counts from the previous trigger time, not from the moment it fired: a row
        // stored at T moves to T + 1000.
        assertEquals(stored.single { it.id == "bonus" }.time + 1000, bonus.time)
        assertEquals(bonus.time, alarms.scheduledAlarms.single().triggerAtMs)
    }
}

/*
 * Schedules local notifications through the bridge and removes them by id, all at once, and after
 * delivery. After each step it checks the shadow alarm manager, the notification DAO rows and the
 * shown notifications. The bridge calls take effect asynchronously, so each check polls with
 * waitUntil instead of asserting at once.
 */
package pellevan.bridge.unity

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import androidx.startup.InitializationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pellevan.saykit.core.AppDependencies

@RunWith(RobolectricTestRunner::class)
class SayKitBridgeNotificationRemoveTest {

    @Test
    fun removalByIdOrAllClearsAlarmsRowsAndShownNotifications() {
        // Starts the androidx-startup provider under the library's authority, as the app would at
        // launch, before the DAO is read.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pellevan.saykit.androidx-startup")
        Robolectric.buildActivity(Activity::class.java).setup()
        val app = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val dao = AppDependencies.notificationDao.value
        // Reads the stored notification ids synchronously from the DAO; inside waitUntil it is
        // polled until the rows match.
        fun ids() = runBlocking { dao.getAll() }.map { it.id }.toSet()

        for (id in listOf("a", "b", "c")) {
            SayKitBridge.scheduleNotification("""{"id":"$id","trigger":{"type":"calendar","hour":9}}""")
        }
        // A calendar trigger at hour 9 gives each id its own alarm, so three ids make three
        // alarms.
        waitUntil { alarms.scheduledAlarms.size == 3 }
        SayKitBridge.removeScheduledNotification("b")
        waitUntil { alarms.scheduledAlarms.size == 2 }
        assertEquals(setOf("a", "c"), ids())
        SayKitBridge.removeAllScheduledNotifications()
        waitUntil { alarms.scheduledAlarms.isEmpty() && ids().isEmpty() }

        // delivered: removing all takes off only the dismissable ones
        SayKitBridge.scheduleNotification("""{"id":"d1","title":"One","mode":2,"trigger":{"type":"interval","interval":0.5}}""")
        SayKitBridge.scheduleNotification("""{"id":"d2","title":"Two","mode":2,"dismissable":false,"trigger":{"type":"interval","interval":0.5}}""")
        waitUntil { alarms.scheduledAlarms.size == 2 }
        // An interval of 0.5 is half a second, so after 600 ms both trigger times have passed
        // before the alarms are fired by hand.
        Thread.sleep(600)
        alarms.scheduledAlarms.toList().forEach { alarms.fireAlarm(it) }
        waitUntil { manager.size() == 2 }
        SayKitBridge.removeAllDeliveredNotifications()
        // d1 leaves both the shade and the DAO, while d2 keeps its notification and its row.
        waitUntil { manager.size() == 1 && ids() == setOf("d2") }
        // The shown notification's tag is the notification id.
        assertEquals("d2", manager.activeNotifications.single().tag)
        SayKitBridge.removeDeliveredNotification("d2")
        // Removing by id takes off d2 even though it is not dismissable, and deletes its row too.
        waitUntil { manager.size() == 0 && ids().isEmpty() }
    }
}

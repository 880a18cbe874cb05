/*
 * Checks that migrateIfNeeded copies rows from the old analytics database's requests table into
 * the current analytics storage, then deletes the old file. Four rows are inserted, one with a
 * null body, and only a, b and c come back. getLatestEvents returns them newest first.
 */
package pellevan.saykit.core

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pellevan.bridge.unity.AnalyticsHost

@RunWith(RobolectricTestRunner::class)
class AnalyticsDatabaseMigratorTest {

    @Test
    fun theOldDatabasesEventsMoveOverOldestFirstAndItsFileIsDeleted() = runBlocking {
        // The instance is unused; it is built only for the setup it does.
        AnalyticsHost()
        val old = AppDependencies.oldAnalyticsDatabase.value.openHelper.writableDatabase
        for (body in listOf("a", "b", null, "c")) old.execSQL("INSERT INTO requests (body, batching) VALUES (?, 'x')", arrayOf(body?.toByteArray()))
        // The old file's path is taken before migrating, so its removal can be checked after.
        val file = AppDependencies.application.value.getDatabasePath("SayKitEvents.db")

        AppDependencies.analyticsDatabaseMigrator.value.migrateIfNeeded()

        val moved = AppDependencies.analyticsStorage.value.getLatestEvents(10, emptyList())
        assertEquals(listOf("c", "b", "a"), moved.map { String(it.body) })
        assertFalse(file.exists())
    }
}

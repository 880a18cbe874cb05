/*
 * Wires OldAnalyticsDatabase into Room. It names the requests table for clearing and change
 * tracking, declares no migrations or converters, and uses OldAnalyticsDatabaseOpenDelegate for
 * schema checks on open. The DAO is built lazily once and then reused.
 */
package pellevan.saykit.feature.analytics.database.old

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import pellevan.saykit.core.OldAnalyticsDatabaseOpenDelegate
import pellevan.saykit.core.OldEventsDaoImpl

class OldAnalyticsDatabase_Impl : OldAnalyticsDatabase() {
    private val _oldEventsDao by lazy { OldEventsDaoImpl(this) }
    override fun eventsDao(): OldEventsDao = _oldEventsDao

    override fun clearAllTables() {
        // Clears only requests, the one table that its events live in.
        performClear(false, "requests")
    }

    /**
     * There is one schema version, so there is nothing to migrate.
     */
    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = ArrayList()

    /**
     * Empty maps mean no shadow or view tables, so only requests is tracked.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, LinkedHashMap(), LinkedHashMap(), "requests")

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()

    /**
     * The DAO is listed with an empty converter list.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        linkedMapOf(OldEventsDao::class to emptyList())

    // The open delegate is in another package, so it reaches the protected hook through here.
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun createOpenDelegate(): RoomOpenDelegate = OldAnalyticsDatabaseOpenDelegate(this)
}

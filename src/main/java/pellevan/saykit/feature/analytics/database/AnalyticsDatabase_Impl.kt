/*
 * Wires AnalyticsDatabase into Room by hand. It names the EVENTS table for clearing and change
 * tracking, declares no migrations or converters, and hands schema work to
 * AnalyticsDatabaseOpenDelegate.
 */
package pellevan.saykit.feature.analytics.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import pellevan.saykit.core.AnalyticsDatabaseOpenDelegate
import pellevan.saykit.core.EventsDaoImpl

/**
 * Concrete database. The DAO is created on first access and the same instance is returned
 * afterwards.
 */
class AnalyticsDatabase_Impl : AnalyticsDatabase() {
    /**
     * by lazy is synchronized by default, so concurrent first calls still build one DAO.
     */
    private val _eventsDao by lazy { EventsDaoImpl(this) }
    override fun eventsDao(): EventsDao = _eventsDao

    override fun clearAllTables() {
        // Clears only EVENTS; the name must match the table the open delegate creates.
        performClear(false, "EVENTS")
    }

    // Version 1 is the only schema, so there is nothing to migrate.
    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = ArrayList()

    override fun createInvalidationTracker(): InvalidationTracker {
        // No shadow or view tables, so observers watch EVENTS alone.
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "EVENTS")
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()

    // The DAO needs no provided type converter.
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConvertersMap = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        typeConvertersMap[EventsDao::class] = emptyList()
        return typeConvertersMap
    }

    // The open delegate is in another package, so it reaches the protected hook through here.
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * Schema creation and checks on open are handled by AnalyticsDatabaseOpenDelegate.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = AnalyticsDatabaseOpenDelegate(this)
}

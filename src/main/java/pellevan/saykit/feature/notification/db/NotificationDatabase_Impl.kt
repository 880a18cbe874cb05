/*
 * Fills in what Room needs for the notification database: the DAO, how to clear the database,
 * which table to watch for changes, and the open delegate. Every table name here is the literal
 * "notifications", which has to stay equal to NotificationDatabase.TABLE_NOTIFICATIONS.
 */
package pellevan.saykit.feature.notification.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import pellevan.saykit.core.NotificationDaoImpl
import pellevan.saykit.core.NotificationDatabaseOpenDelegate

/**
 * Concrete database that Room's builder finds by name. The DAO is created on first access.
 */
class NotificationDatabase_Impl : NotificationDatabase() {
    /**
     * lazy builds the DAO on the first notificationDao call and returns that same instance
     * afterwards, across threads too.
     */
    private val _notificationDao by lazy { NotificationDaoImpl(this) }
    override fun notificationDao(): NotificationDao = _notificationDao

    override fun clearAllTables() {
        // Empties only the notifications table, the one table named in this class.
        performClear(false, "notifications")
    }

    // Version 1 has nothing to migrate from.
    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = emptyList()

    /**
     * Watches the notifications table alone, with no shadow tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, LinkedHashMap(), LinkedHashMap(), "notifications")

    /**
     * No auto-migration needs a spec.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()

    // The DAO converts its columns itself and needs no provided type converter.
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        linkedMapOf(NotificationDao::class to emptyList())

    /**
     * The delegate gets this database so that it can reach initInvalidationTracker below.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = NotificationDatabaseOpenDelegate(this)

    /** The open delegate is no subclass, so it reaches the protected call through this. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}

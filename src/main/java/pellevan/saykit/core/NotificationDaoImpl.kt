/*
 * Maps Notification objects to rows of the notifications table and back by hand. Each method
 * prepares a statement on the connection Room hands it, binds or reads columns, and closes the
 * statement through use. The delete methods report how many rows they removed through SQLite's
 * changes().
 */
package pellevan.saykit.core

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import pellevan.saykit.feature.notification.db.NotificationDao
import pellevan.saykit.feature.notification.model.Notification

/**
 * Room DAO over the notifications table. Writes run in a write transaction, reads in a read-only
 * one, on Room's own executor.
 */
class NotificationDaoImpl(private val __db: RoomDatabase) : NotificationDao {
    private val __triggerConverter = NotificationTriggerConverter()

    /**
     * INSERT OR REPLACE means a notification whose id is already stored replaces that row.
     */
    override suspend fun insert(notification: Notification) = performSuspending(__db, false, true) { connection ->
        connection.prepare(
            "INSERT OR REPLACE INTO `notifications` (`id`,`title`,`body`,`subtitle`,`trigger`,`mode`,`dismissable`,`disabled`,`request_code`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        ).use { stmt ->
            stmt.bindText(1, notification.id)
            stmt.bindTextOrNull(2, notification.title)
            stmt.bindTextOrNull(3, notification.body)
            stmt.bindTextOrNull(4, notification.subtitle)
            // The trigger is kept as JSON text, and read turns it back with the same converter.
            stmt.bindText(5, __triggerConverter.toJson(notification.trigger))
            stmt.bindLong(6, notification.mode.value.toLong())
            // Booleans go in as 1 or 0, and read takes any non-zero value as true.
            stmt.bindBoolean(7, notification.isDismissable)
            stmt.bindBoolean(8, notification.isDisabled)
            stmt.bindLong(9, notification.requestCode.toLong())
            stmt.bindLong(10, notification.time)
            stmt.step()
        }
        // step returns a Boolean, so Unit is given as the block's result.
        Unit
    }

    override suspend fun get(id: String): Notification? = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM `notifications` WHERE `id` = ?").use { stmt ->
            stmt.bindText(1, id)
            // id is the primary key, so there is at most one row; no row gives null.
            if (stmt.step()) read(stmt) else null
        }
    }

    /**
     * Rows come earliest time first.
     */
    override suspend fun getAll(): List<Notification> = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT * FROM `notifications` ORDER BY `time`").use { stmt ->
            buildList { while (stmt.step()) add(read(stmt)) }
        }
    }

    /**
     * IFNULL makes an empty table give 0, so the one result row always exists; codes 3 and 7 give
     * 7.
     */
    override suspend fun maxRequestCode(): Int = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT IFNULL(MAX(`request_code`), 0) FROM `notifications`").use { stmt ->
            stmt.step()
            stmt.getInt(0)
        }
    }

    override suspend fun delete(id: String): Int = performSuspending(__db, false, true) { connection ->
        connection.prepare("DELETE FROM `notifications` WHERE `id` = ?").use { stmt ->
            stmt.bindText(1, id)
            stmt.step()
        }
        // This is 1 when the id was stored and 0 otherwise.
        changes(connection)
    }

    override suspend fun deleteAll(): Int = performSuspending(__db, false, true) { connection ->
        connection.execSQL("DELETE FROM `notifications`")
        // This is the number of rows removed.
        changes(connection)
    }

    // Rows changed by the last statement on this connection.
    private fun changes(connection: androidx.sqlite.SQLiteConnection): Int =
        connection.prepare("SELECT changes()").use { stmt ->
            stmt.step()
            stmt.getInt(0)
        }

    private fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) {
        if (value == null) bindNull(index) else bindText(index, value)
    }

    private fun read(stmt: SQLiteStatement): Notification {
        // Columns are found by name, so the column order of SELECT * does not matter; a missing
        // column throws.
        fun text(name: String) = getColumnIndexOrThrow(stmt, name).let { if (stmt.isNull(it)) null else stmt.getText(it) }
        fun long(name: String) = stmt.getLong(getColumnIndexOrThrow(stmt, name))
        // A stored mode with no matching NotificationMode value, such as 7, reads as Default.
        val mode = long("mode").toInt()
        // id and trigger are NOT NULL in the table, so their !! holds for stored rows.
        return Notification(
            id = text("id")!!,
            title = text("title"),
            body = text("body"),
            subtitle = text("subtitle"),
            trigger = __triggerConverter.fromJson(text("trigger")!!),
            mode = NotificationMode.values().firstOrNull { it.value == mode } ?: NotificationMode.Default,
            isDismissable = long("dismissable") != 0L,
            isDisabled = long("disabled") != 0L,
            requestCode = long("request_code").toInt(),
            time = long("time"),
        )
    }
}

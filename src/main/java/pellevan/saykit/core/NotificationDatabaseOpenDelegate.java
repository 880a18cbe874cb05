/*
 * Tells Room how to build, drop and check the notifications table. createAllTables makes the table
 * and stores the identity hash, onValidateSchema compares the table on disk with the expected
 * columns, and onOpen hooks up the invalidation tracker. The columns in createAllTables, in
 * onValidateSchema and in NotificationDaoImpl's queries must agree.
 */
package pellevan.saykit.core;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import pellevan.saykit.feature.notification.db.NotificationDatabase_Impl;

/**
 * Room open hook for the notification database: creates, drops and validates its one table at
 * schema version 1.
 */
public final class NotificationDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * Kept so that onOpen can start its invalidation tracker.
     */
    public final NotificationDatabase_Impl database;

    public NotificationDatabaseOpenDelegate(NotificationDatabase_Impl database) {
        // The hash is written into room_master_table by createAllTables; a changed table needs a
        // new hash and a higher version.
        super(1, "3df1ac063e395715a417c1145e29dcf3", "3df1ac063e395715a417c1145e29dcf3");
        this.database = database;
    }

    /**
     * Each column must match onValidateSchema.
     */
    @Override
    public void createAllTables(SQLiteConnection connection) {
        // IF NOT EXISTS makes a second run leave an existing table and its rows in place.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, `title` TEXT, `body` TEXT, `subtitle` TEXT, `trigger` TEXT NOT NULL, `mode` INTEGER NOT NULL, `dismissable` INTEGER NOT NULL, `disabled` INTEGER NOT NULL, `request_code` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single hash row however often this runs.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3df1ac063e395715a417c1145e29dcf3')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Drops only the notifications table, not room_master_table, whose row the next
        // createAllTables replaces.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `notifications`");
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // Lets Room notify observers of the notifications table when it changes.
        this.database.initInvalidationTracker(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        // Clears any FTS sync triggers before a migration runs; this schema has no FTS table.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    /**
     * Each column is name, type, not-null, primary key position (0: not in the key) and default.
     */
    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        Map<String, TableInfo.Column> _columns = new LinkedHashMap<>();
        _columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columns.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columns.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columns.put("trigger", new TableInfo.Column("trigger", "TEXT", true, 0, null, 1));
        _columns.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, 1));
        _columns.put("dismissable", new TableInfo.Column("dismissable", "INTEGER", true, 0, null, 1));
        _columns.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, null, 1));
        _columns.put("request_code", new TableInfo.Column("request_code", "INTEGER", true, 0, null, 1));
        _columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        // The two empty sets say the table has no foreign keys and no indices, so an index or key
        // added on disk would fail the check.
        TableInfo _info = new TableInfo("notifications", _columns, new LinkedHashSet(), new LinkedHashSet());
        // Reads the table as it actually is on this connection.
        TableInfo existing = TableInfo.Companion.read(connection, "notifications");
        // Any difference, such as title becoming NOT NULL, fails validation with both descriptions
        // in the message.
        if (!_info.equals(existing)) {
            return new RoomOpenDelegate.ValidationResult(false, "notifications(pellevan.saykit.feature.notification.model.Notification).\n Expected:\n" + _info + "\n Found:\n" + existing);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}

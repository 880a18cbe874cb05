/*
 * Room calls these hooks while opening the file: createAllTables on a new database, dropAllTables
 * before a destructive rebuild, onValidateSchema to compare the stored EVENTS table with the
 * expected shape, and onOpen once the connection is ready.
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

import pellevan.saykit.feature.analytics.database.AnalyticsDatabase_Impl;

/**
 * Room open hook for the analytics database. It creates, drops and validates the EVENTS table at
 * schema version 1.
 */
public final class AnalyticsDatabaseOpenDelegate extends RoomOpenDelegate {
    public final AnalyticsDatabase_Impl database;

    public AnalyticsDatabaseOpenDelegate(AnalyticsDatabase_Impl database) {
        // The hash must equal the one written into room_master_table in createAllTables.
        super(1, "474f882e6676af231cd30267b2c1a40c", "474f882e6676af231cd30267b2c1a40c");
        this.database = database;
    }

    /**
     * The id is AUTOINCREMENT, so an id is never given again after its row was sent and deleted.
     */
    @Override // androidx.room.RoomOpenDelegate
    public void createAllTables(SQLiteConnection connection) {
        // body is a BLOB, which AnalyticsEventsHandler decodes as UTF-8 text when sending.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `EVENTS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `body` BLOB NOT NULL, `created` INTEGER NOT NULL)");
        // room_master_table keeps a single row, id 42, which INSERT OR REPLACE overwrites instead
        // of adding a second.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '474f882e6676af231cd30267b2c1a40c')");
    }

    @Override // androidx.room.RoomOpenDelegate
    public void dropAllTables(SQLiteConnection connection) {
        // Only EVENTS is dropped; room_master_table stays, and its row is replaced when the tables
        // are created again.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `EVENTS`");
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onCreate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onOpen(SQLiteConnection connection) {
        // Starts Room's change tracking on this connection, so queries that observe EVENTS learn
        // when its rows change.
        this.database.initInvalidationTracker(connection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onPreMigrate(SQLiteConnection connection) {
        // Clears Room's full-text-search sync triggers before a migration; the schema above has no
        // FTS table.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onPostMigrate(SQLiteConnection connection) {
    }

    /**
     * Each column is given as name, type, not-null, primary key position and default.
     */
    @Override // androidx.room.RoomOpenDelegate
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        Map<String, TableInfo.Column> _columns = new LinkedHashMap<>();
        // id is INTEGER, not null, first in the primary key, with no default; the final 1 marks
        // the column as declared by the entity.
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columns.put("body", new TableInfo.Column("body", "BLOB", true, 0, null, 1));
        _columns.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        TableInfo _info = new TableInfo("EVENTS", _columns, new LinkedHashSet(), new LinkedHashSet());
        TableInfo existing = TableInfo.Companion.read(connection, "EVENTS");
        // Any difference in a column's name, type, nullness or key position fails the check.
        if (!_info.equals(existing)) {
            return new RoomOpenDelegate.ValidationResult(false, "EVENTS(pellevan.saykit.feature.analytics.database.EventEntity).\n Expected:\n" + _info + "\n Found:\n" + existing);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}

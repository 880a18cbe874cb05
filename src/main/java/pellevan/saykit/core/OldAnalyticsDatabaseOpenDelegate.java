/*
 * Room calls this delegate when it opens the old analytics database. The delegate creates or drops
 * the single requests table, hooks up the invalidation tracker on open, and checks that the table
 * on disk has exactly the expected columns. Room compares the identity hash given to the super
 * constructor with the one written into room_master_table, so the two must match.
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

import pellevan.saykit.feature.analytics.database.old.OldAnalyticsDatabase_Impl;

/**
 * Room open hook for the old events database: the requests table at schema version 1.
 */
public final class OldAnalyticsDatabaseOpenDelegate extends RoomOpenDelegate {
    public final OldAnalyticsDatabase_Impl database;

    public OldAnalyticsDatabaseOpenDelegate(OldAnalyticsDatabase_Impl database) {
        super(1, "2b12cf608f906e881936aa7d39242233", "2b12cf608f906e881936aa7d39242233");
        this.database = database;
    }

    @Override // androidx.room.RoomOpenDelegate
    public void createAllTables(SQLiteConnection connection) {
        // ordering autoincrements, so rows keep their insertion order; body, batching and priority
        // may all be null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `requests` (`ordering` INTEGER PRIMARY KEY AUTOINCREMENT, `body` BLOB, `batching` TEXT, `priority` INTEGER)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE leaves a single row with this id holding the hash, even if the create
        // steps run again.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b12cf608f906e881936aa7d39242233')");
    }

    @Override // androidx.room.RoomOpenDelegate
    public void dropAllTables(SQLiteConnection connection) {
        // Only requests is dropped here; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `requests`");
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onCreate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onOpen(SQLiteConnection connection) {
        // Runs on every open so that Room can tell observers about changes to the tables.
        this.database.initInvalidationTracker(connection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onPreMigrate(SQLiteConnection connection) {
        // Room's helper removes full-text sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        Map<String, TableInfo.Column> _columns = new LinkedHashMap<>();
        // The Column arguments are name, type, not-null, primary-key position, default and
        // created-from. Only ordering is in the primary key, at position 1.
        _columns.put("ordering", new TableInfo.Column("ordering", "INTEGER", false, 1, null, 1));
        _columns.put("body", new TableInfo.Column("body", "BLOB", false, 0, null, 1));
        _columns.put("batching", new TableInfo.Column("batching", "TEXT", false, 0, null, 1));
        _columns.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0, null, 1));
        TableInfo _info = new TableInfo("requests", _columns, new LinkedHashSet(), new LinkedHashSet());
        TableInfo existing = TableInfo.Companion.read(connection, "requests");
        // Any difference in columns, types, nullability or key makes the open fail, with a message
        // that shows both the expected and the found layout.
        if (!_info.equals(existing)) {
            return new RoomOpenDelegate.ValidationResult(false, "requests(pellevan.saykit.feature.analytics.database.old.OldEventEntity).\n Expected:\n" + _info + "\n Found:\n" + existing);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}

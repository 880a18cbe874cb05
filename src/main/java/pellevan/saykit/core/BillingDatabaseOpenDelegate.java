/*
 * Gives Room the schema for BillingDatabase_Impl at version 6. createAllTables builds eight tables
 * plus Room's master table, and dropAllTables removes the eight. onOpen starts invalidation
 * tracking, and onValidateSchema compares each live table with an expected TableInfo built in
 * code. createAllTables and onValidateSchema describe the same tables, so a column, type,
 * nullability or key change made in one but not the other makes validation report a mismatch. The
 * identity hash given to the constructor is the same string written into room_master_table, which
 * Room reads back to detect a schema that differs from the one it expects.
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

import pellevan.saykit.feature.purchase.data.db.BillingDatabase_Impl;

public final class BillingDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * Held so that onOpen can start the database's invalidation tracking on each opened
     * connection.
     */
    public final BillingDatabase_Impl database;

    public BillingDatabaseOpenDelegate(BillingDatabase_Impl database) {
        // Passes schema version 6, the identity hash and a legacy identity hash to Room. The first
        // hash matches the value that createAllTables writes.
        super(6, "92bee2ad9b5ab037a0edc81f79a9a761", "aa600f4a5218af4609d2fa0faa9ec4d7");
        this.database = database;
    }

    @Override // androidx.room.RoomOpenDelegate
    public void createAllTables(SQLiteConnection connection) {
        // CREATE TABLE IF NOT EXISTS leaves an existing table untouched, so such a table keeps
        // whatever shape it has until onValidateSchema checks it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `t1` (`c1` TEXT NOT NULL, `c2` INTEGER NOT NULL, PRIMARY KEY(`c1`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `t2` (`c1` TEXT NOT NULL, `c2` INTEGER NOT NULL, `c3` INTEGER, `c4` INTEGER NOT NULL, PRIMARY KEY(`c1`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `t3` (`c1` TEXT NOT NULL, `c2` INTEGER NOT NULL, PRIMARY KEY(`c1`))");
        // t5 is the only table with a composite primary key, ordered c1, c7, c6. The validation
        // entries give c7 and c6 key positions 2 and 3 to match.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `t5` (`c1` TEXT NOT NULL, `c6` INTEGER NOT NULL, `c7` INTEGER NOT NULL, `c2` INTEGER NOT NULL, `c3` TEXT, `c4` TEXT, `c5` TEXT, `c8` TEXT, PRIMARY KEY(`c1`, `c7`, `c6`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `t4` (`c1` TEXT NOT NULL, `c2` INTEGER NOT NULL, `c3` INTEGER NOT NULL, PRIMARY KEY(`c1`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `t6` (`c1` TEXT NOT NULL, `c5` INTEGER NOT NULL, `c2` TEXT NOT NULL, `c3` TEXT, `c4` INTEGER, `c6` INTEGER NOT NULL, `c7` TEXT NOT NULL, PRIMARY KEY(`c1`))");
        // t7 is keyed on c5 rather than c1, and c9 is the only REAL column in the schema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `t7` (`c1` TEXT NOT NULL, `c6` INTEGER NOT NULL, `c2` INTEGER NOT NULL, `c3` TEXT NOT NULL, `c4` TEXT, `c5` TEXT NOT NULL, `c7` TEXT NOT NULL, `c8` TEXT NOT NULL, `c9` REAL NOT NULL, PRIMARY KEY(`c5`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `t8` (`c1` TEXT NOT NULL, `c2` TEXT NOT NULL, `c3` TEXT, `c4` TEXT, `c5` TEXT, PRIMARY KEY(`c1`))");
        // The master row uses the fixed id 42 with INSERT OR REPLACE, so repeated runs leave a
        // single row holding the current identity hash.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '92bee2ad9b5ab037a0edc81f79a9a761')");
    }

    @Override // androidx.room.RoomOpenDelegate
    public void dropAllTables(SQLiteConnection connection) {
        // Drops the eight data tables but not room_master_table. No foreign keys are declared, so
        // the drop order has no dependencies to respect.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `t1`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `t2`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `t3`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `t5`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `t4`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `t6`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `t7`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `t8`");
    }

    /**
     * Nothing extra runs after the tables are created.
     */
    @Override // androidx.room.RoomOpenDelegate
    public void onCreate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onOpen(SQLiteConnection connection) {
        // Sets up the database's invalidation tracker on the opened connection, which Room uses to
        // notify observers when these tables change.
        this.database.initInvalidationTracker(connection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onPreMigrate(SQLiteConnection connection) {
        // Removes Room's full-text-search sync triggers before migrations run; none of the tables
        // declared here is an FTS table.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    /**
     * No work is done after migration.
     */
    @Override // androidx.room.RoomOpenDelegate
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Each block builds the expected columns and reads the live table with
        // TableInfo.Companion.read. At the first mismatch it returns a failure naming the entity
        // class and showing both descriptions, so later tables are not checked.
        Map<String, TableInfo.Column> _columns = new LinkedHashMap<>();
        // Column arguments are name, SQL type, not-null flag, primary-key position (0 when the
        // column is not in the key) and default value. Here c1 is not null and key column 1,
        // matching PRIMARY KEY(`c1`).
        _columns.put("c1", new TableInfo.Column("c1", "TEXT", true, 1, null, 1));
        _columns.put("c2", new TableInfo.Column("c2", "INTEGER", true, 0, null, 1));
        // The foreign-key and index sets are empty, so the expected table declares neither.
        TableInfo _info = new TableInfo("t1", _columns, new LinkedHashSet(), new LinkedHashSet());
        TableInfo existing = TableInfo.Companion.read(connection, "t1");
        // TableInfo equality compares the name, the columns, the foreign keys and, where both
        // sides have them, the indices. A missing table reads back with no columns and so fails
        // here.
        if (!_info.equals(existing)) {
            return new RoomOpenDelegate.ValidationResult(false, "t1(pellevan.saykit.feature.purchase.data.db.model.DbFailedConfirmation).\n Expected:\n" + _info + "\n Found:\n" + existing);
        }
        Map<String, TableInfo.Column> _columns2 = new LinkedHashMap<>();
        _columns2.put("c1", new TableInfo.Column("c1", "TEXT", true, 1, null, 1));
        _columns2.put("c2", new TableInfo.Column("c2", "INTEGER", true, 0, null, 1));
        // c3 is the only nullable column in t2, matching its lack of NOT NULL in createAllTables.
        _columns2.put("c3", new TableInfo.Column("c3", "INTEGER", false, 0, null, 1));
        _columns2.put("c4", new TableInfo.Column("c4", "INTEGER", true, 0, null, 1));
        TableInfo _info2 = new TableInfo("t2", _columns2, new LinkedHashSet(), new LinkedHashSet());
        TableInfo existing2 = TableInfo.Companion.read(connection, "t2");
        if (!_info2.equals(existing2)) {
            return new RoomOpenDelegate.ValidationResult(false, "t2(pellevan.saykit.feature.purchase.data.db.model.DbPurchaseValidation).\n Expected:\n" + _info2 + "\n Found:\n" + existing2);
        }
        Map<String, TableInfo.Column> _columns3 = new LinkedHashMap<>();
        _columns3.put("c1", new TableInfo.Column("c1", "TEXT", true, 1, null, 1));
        _columns3.put("c2", new TableInfo.Column("c2", "INTEGER", true, 0, null, 1));
        TableInfo _info3 = new TableInfo("t3", _columns3, new LinkedHashSet(), new LinkedHashSet());
        TableInfo existing3 = TableInfo.Companion.read(connection, "t3");
        if (!_info3.equals(existing3)) {
            return new RoomOpenDelegate.ValidationResult(false, "t3(pellevan.saykit.feature.purchase.data.db.model.DbProductInfo).\n Expected:\n" + _info3 + "\n Found:\n" + existing3);
        }
        Map<String, TableInfo.Column> _columns4 = new LinkedHashMap<>();
        _columns4.put("c1", new TableInfo.Column("c1", "TEXT", true, 1, null, 1));
        // Key positions follow the key order in createAllTables, not the column order: c6 is
        // listed before c7 but holds key position 3.
        _columns4.put("c6", new TableInfo.Column("c6", "INTEGER", true, 3, null, 1));
        _columns4.put("c7", new TableInfo.Column("c7", "INTEGER", true, 2, null, 1));
        _columns4.put("c2", new TableInfo.Column("c2", "INTEGER", true, 0, null, 1));
        _columns4.put("c3", new TableInfo.Column("c3", "TEXT", false, 0, null, 1));
        _columns4.put("c4", new TableInfo.Column("c4", "TEXT", false, 0, null, 1));
        _columns4.put("c5", new TableInfo.Column("c5", "TEXT", false, 0, null, 1));
        _columns4.put("c8", new TableInfo.Column("c8", "TEXT", false, 0, null, 1));
        TableInfo _info4 = new TableInfo("t5", _columns4, new LinkedHashSet(), new LinkedHashSet());
        TableInfo existing4 = TableInfo.Companion.read(connection, "t5");
        if (!_info4.equals(existing4)) {
            return new RoomOpenDelegate.ValidationResult(false, "t5(pellevan.saykit.feature.purchase.data.db.model.DbPurchaseRequest).\n Expected:\n" + _info4 + "\n Found:\n" + existing4);
        }
        Map<String, TableInfo.Column> _columns5 = new LinkedHashMap<>();
        _columns5.put("c1", new TableInfo.Column("c1", "TEXT", true, 1, null, 1));
        _columns5.put("c2", new TableInfo.Column("c2", "INTEGER", true, 0, null, 1));
        _columns5.put("c3", new TableInfo.Column("c3", "INTEGER", true, 0, null, 1));
        TableInfo _info5 = new TableInfo("t4", _columns5, new LinkedHashSet(), new LinkedHashSet());
        TableInfo existing5 = TableInfo.Companion.read(connection, "t4");
        if (!_info5.equals(existing5)) {
            return new RoomOpenDelegate.ValidationResult(false, "t4(pellevan.saykit.feature.purchase.data.db.model.DbPurchaseAnalytics).\n Expected:\n" + _info5 + "\n Found:\n" + existing5);
        }
        Map<String, TableInfo.Column> _columns6 = new LinkedHashMap<>();
        _columns6.put("c1", new TableInfo.Column("c1", "TEXT", true, 1, null, 1));
        _columns6.put("c5", new TableInfo.Column("c5", "INTEGER", true, 0, null, 1));
        _columns6.put("c2", new TableInfo.Column("c2", "TEXT", true, 0, null, 1));
        _columns6.put("c3", new TableInfo.Column("c3", "TEXT", false, 0, null, 1));
        _columns6.put("c4", new TableInfo.Column("c4", "INTEGER", false, 0, null, 1));
        _columns6.put("c6", new TableInfo.Column("c6", "INTEGER", true, 0, null, 1));
        _columns6.put("c7", new TableInfo.Column("c7", "TEXT", true, 0, null, 1));
        TableInfo _info6 = new TableInfo("t6", _columns6, new LinkedHashSet(), new LinkedHashSet());
        TableInfo existing6 = TableInfo.Companion.read(connection, "t6");
        if (!_info6.equals(existing6)) {
            return new RoomOpenDelegate.ValidationResult(false, "t6(pellevan.saykit.feature.purchase.data.db.model.DbAmazonPurchase).\n Expected:\n" + _info6 + "\n Found:\n" + existing6);
        }
        Map<String, TableInfo.Column> _columns7 = new LinkedHashMap<>();
        // In t7, c1 is not part of the key (position 0), and c5 carries key position 1.
        _columns7.put("c1", new TableInfo.Column("c1", "TEXT", true, 0, null, 1));
        _columns7.put("c6", new TableInfo.Column("c6", "INTEGER", true, 0, null, 1));
        _columns7.put("c2", new TableInfo.Column("c2", "INTEGER", true, 0, null, 1));
        _columns7.put("c3", new TableInfo.Column("c3", "TEXT", true, 0, null, 1));
        _columns7.put("c4", new TableInfo.Column("c4", "TEXT", false, 0, null, 1));
        _columns7.put("c5", new TableInfo.Column("c5", "TEXT", true, 1, null, 1));
        _columns7.put("c7", new TableInfo.Column("c7", "TEXT", true, 0, null, 1));
        _columns7.put("c8", new TableInfo.Column("c8", "TEXT", true, 0, null, 1));
        _columns7.put("c9", new TableInfo.Column("c9", "REAL", true, 0, null, 1));
        TableInfo _info7 = new TableInfo("t7", _columns7, new LinkedHashSet(), new LinkedHashSet());
        TableInfo existing7 = TableInfo.Companion.read(connection, "t7");
        if (!_info7.equals(existing7)) {
            return new RoomOpenDelegate.ValidationResult(false, "t7(pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase).\n Expected:\n" + _info7 + "\n Found:\n" + existing7);
        }
        Map<String, TableInfo.Column> _columns8 = new LinkedHashMap<>();
        _columns8.put("c1", new TableInfo.Column("c1", "TEXT", true, 1, null, 1));
        _columns8.put("c2", new TableInfo.Column("c2", "TEXT", true, 0, null, 1));
        _columns8.put("c3", new TableInfo.Column("c3", "TEXT", false, 0, null, 1));
        _columns8.put("c4", new TableInfo.Column("c4", "TEXT", false, 0, null, 1));
        _columns8.put("c5", new TableInfo.Column("c5", "TEXT", false, 0, null, 1));
        TableInfo _info8 = new TableInfo("t8", _columns8, new LinkedHashSet(), new LinkedHashSet());
        TableInfo existing8 = TableInfo.Companion.read(connection, "t8");
        if (!_info8.equals(existing8)) {
            return new RoomOpenDelegate.ValidationResult(false, "t8(pellevan.saykit.feature.purchase.data.db.model.DbPendingPurchase).\n Expected:\n" + _info8 + "\n Found:\n" + existing8);
        }
        // Reached only when all eight tables match.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}

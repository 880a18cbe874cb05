/*
 * Room migration from schema version 1 to 2 that adds two tables. Each CREATE uses IF NOT EXISTS,
 * so running it on a database that already has the tables leaves them unchanged. Column names and
 * NOT NULL flags must match the entities Room checks at version 2, or schema validation fails
 * after migration.
 */
package pellevan.saykit.core;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class DatabaseMigration1To2 extends Migration {
    public DatabaseMigration1To2() {
        super(1, 2);
    }

    @Override
    public final void migrate(SQLiteConnection sQLiteConnection) {
        // The primary key joins one text column and two integer columns, so one row exists for
        // each distinct triple.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `t5` (`c1` TEXT NOT NULL, `c6` INTEGER NOT NULL, `c7` INTEGER NOT NULL, `c2` INTEGER NOT NULL, `c3` TEXT, `c4` TEXT, `c5` TEXT, PRIMARY KEY(`c1`, `c7`, `c6`))");
        // Keyed by its single text column, so there is at most one row for each key.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `t4` (`c1` TEXT NOT NULL, `c2` INTEGER NOT NULL, `c3` INTEGER NOT NULL, PRIMARY KEY(`c1`))");
    }
}

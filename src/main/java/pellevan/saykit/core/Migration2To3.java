/*
 * Room migration from schema version 2 to 3 that adds a nullable TEXT column c8, defaulting to
 * NULL, to table t5.
 */
package pellevan.saykit.core;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class Migration2To3 extends Migration {

    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public final void migrate(SQLiteConnection connection) {
        SQLite.execSQL(connection, "ALTER TABLE `t5` ADD COLUMN `c8` TEXT DEFAULT NULL");
    }
}

/*
 * Room migration from version 3 to 4 that creates table t6, keyed by c1, with c3 and c4 nullable
 * and all other columns NOT NULL.
 */
package pellevan.saykit.core;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class Migration3To4 extends Migration {

    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public final void migrate(SQLiteConnection connection) {
        // IF NOT EXISTS lets the step succeed when t6 already exists.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `t6` (`c1` TEXT NOT NULL, `c5` INTEGER NOT NULL, `c2` TEXT NOT NULL, `c3` TEXT, `c4` INTEGER, `c6` INTEGER NOT NULL, `c7` TEXT NOT NULL, PRIMARY KEY(`c1`))");
    }
}

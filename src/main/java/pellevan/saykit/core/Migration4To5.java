/*
 * Room migration from schema version 4 to 5 that adds table t7 with nine columns, keyed by the
 * text column c5, where only c4 may be null.
 */
package pellevan.saykit.core;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class Migration4To5 extends Migration {
  public Migration4To5() {
    super(4, 5);
  }

  @Override
  public void migrate(SQLiteConnection _connection) {
    // IF NOT EXISTS leaves an existing t7 as it is, so the statement does not fail if the table is
    // already there.
    SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `t7` (`c1` TEXT NOT NULL, `c6` INTEGER NOT NULL, `c2` INTEGER NOT NULL, `c3` TEXT NOT NULL, `c4` TEXT, `c5` TEXT NOT NULL, `c7` TEXT NOT NULL, `c8` TEXT NOT NULL, `c9` REAL NOT NULL, PRIMARY KEY(`c5`))");
  }
}

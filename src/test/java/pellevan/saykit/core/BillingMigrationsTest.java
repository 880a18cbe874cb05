/*
 * Runs the billing migrations one after another on an in-memory SQLite connection without Room. It
 * checks the tables and the t5 column order they leave, and that a row inserted after the first
 * step survives. The steps array is walked from index 1 because the first migration runs before
 * the row goes in. Each later step must start at its index plus one.
 */
package pellevan.saykit.core;

import static org.junit.Assert.assertEquals;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.driver.AndroidSQLiteDriver;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingMigrationsTest {

    @Test
    public void migrationsOneToSixBuildTheSchemaAndKeepRows() {
        SQLiteConnection connection = new AndroidSQLiteDriver().open(":memory:");
        Migration[] steps = {new DatabaseMigration1To2(), new Migration2To3(), new Migration3To4(),
                new Migration4To5(), new Migration5To6()};
        new DatabaseMigration1To2().migrate(connection);
        // The row fills only the columns present at version 2; c8, added later, must read as null.
        SQLite.execSQL(connection, "INSERT INTO t5 (c1, c6, c7, c2) VALUES ('order', 1, 2, 3)");
        for (int i = 1; i < steps.length; i++) {
            // steps[1] is Migration2To3, so its startVersion must be i + 1 = 2.
            assertEquals(i + 1, steps[i].startVersion);
            steps[i].migrate(connection);
        }
        // a rerun of a CREATE step leaves the schema as it is
        new Migration5To6().migrate(connection);

        assertEquals(List.of("t4", "t5", "t6", "t7", "t8"),
                strings(connection, "SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE 't%' ORDER BY name"));
        assertEquals(List.of("c1", "c6", "c7", "c2", "c3", "c4", "c5", "c8"),
                strings(connection, "SELECT name FROM pragma_table_info('t5')"));
        SQLiteStatement row = connection.prepare("SELECT c1, c8 FROM t5");
        row.step();
        assertEquals("order", row.getText(0));
        assertEquals(true, row.isNull(1));
        row.close();
        connection.close();
    }

    /**
     * Collects the first column of every result row as text, in the order returned.
     */
    private static List<String> strings(SQLiteConnection connection, String sql) {
        List<String> out = new ArrayList<>();
        SQLiteStatement statement = connection.prepare(sql);
        while (statement.step()) out.add(statement.getText(0));
        statement.close();
        return out;
    }
}

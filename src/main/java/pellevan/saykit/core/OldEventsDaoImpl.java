/*
 * Room DAO over the legacy requests table: getAllEvents runs a read-only, non-transactional
 * suspending query, and its static lambda turns each row into an OldEventEntity holding ordering
 * and body.
 */
package pellevan.saykit.core;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import pellevan.saykit.feature.analytics.database.old.OldAnalyticsDatabase_Impl;
import pellevan.saykit.feature.analytics.database.old.OldEventEntity;
import pellevan.saykit.feature.analytics.database.old.OldEventsDao;

public final class OldEventsDaoImpl implements OldEventsDao {
    public final RoomDatabase __db;

    public OldEventsDaoImpl(OldAnalyticsDatabase_Impl database) {
        this.__db = database;
    }

    @Override
    public final Object getAllEvents(final int i, Continuation continuation) {
        // Highest ordering first, capped at i rows; e.g. with orderings 1 to 120 and i = 50, rows
        // 120 down to 71 come back, and an empty table yields an empty list.
        final String str = "SELECT * FROM requests ORDER BY ordering DESC LIMIT ?";
        return DBUtil.performSuspending(this.__db, true, false,
                (SQLiteConnection connection) -> getAllEvents$lambda$0(str, i, connection), continuation);
    }

    public static final List getAllEvents$lambda$0(String str, int i, SQLiteConnection connection) {
        SQLiteStatement prepare = connection.prepare(str);
        try {
            prepare.bindLong(1, (long) i);
            // Column lookups are by name and throw if the result lacks any of these columns.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "ordering");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "body");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "batching");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "priority");
            ArrayList arrayList = new ArrayList();
            while (prepare.step()) {
                // ordering is narrowed from long to Integer and body is read as a blob; SQL NULL
                // in either becomes Java null.
                arrayList.add(new OldEventEntity(prepare.isNull(columnIndexOrThrow) ? null : Integer.valueOf((int) prepare.getLong(columnIndexOrThrow)), prepare.isNull(columnIndexOrThrow2) ? null : prepare.getBlob(columnIndexOrThrow2)));
                if (!prepare.isNull(columnIndexOrThrow3)) {
                    prepare.getText(columnIndexOrThrow3);
                }
                if (!prepare.isNull(columnIndexOrThrow4)) {
                    prepare.getLong(columnIndexOrThrow4);
                }
            }
            return arrayList;
        } finally {
            // Closing in finally releases the statement even when binding or reading throws.
            prepare.close();
        }
    }
}

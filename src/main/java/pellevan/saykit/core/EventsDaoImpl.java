/*
 * Each method builds its SQL, then hands a block to DBUtil.performSuspending, which runs it on a
 * connection of __db. Writes pass isReadOnly false and inTransaction true; reads pass the reverse.
 * The select methods share readEvents, and the filtered ones share selectExcluding and
 * bindExclusions, which keep placeholder order and bind index in step. Reads return Room's result
 * directly, while writes turn a finished call into Unit and pass the suspension marker through.
 */
package pellevan.saykit.core;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import pellevan.saykit.feature.analytics.database.AnalyticsDatabase_Impl;
import pellevan.saykit.feature.analytics.database.EventEntity;
import pellevan.saykit.feature.analytics.database.EventsDao;

/**
 * Room DAO over the EVENTS table. Newly tracked events are inserted with OR ABORT, so a failed
 * write throws; batches moved from the old database use OR IGNORE, so a row that is already there
 * is skipped.
 */
public final class EventsDaoImpl implements EventsDao {
    public final RoomDatabase __db;
    /**
     * Used only by insert.
     */
    public final AbortEventInsertAdapter __insertAdapterOfEventEntity;
    /**
     * Used only by insertAll.
     */
    public final IgnoreEventInsertAdapter __insertAdapterOfEventEntity_1;

    public EventsDaoImpl(AnalyticsDatabase_Impl database) {
        this.__db = database;
        this.__insertAdapterOfEventEntity = new AbortEventInsertAdapter();
        this.__insertAdapterOfEventEntity_1 = new IgnoreEventInsertAdapter();
    }

    @Override
    public final Object insert(final EventEntity event, Continuation continuation) {
        // false, true: a write that runs inside a transaction.
        Object result = DBUtil.performSuspending(this.__db, false, true, (SQLiteConnection connection) -> {
            this.__insertAdapterOfEventEntity.insert(connection, event);
            return Unit.INSTANCE;
        }, continuation);
        // When performSuspending suspends, the marker goes back so the caller suspends too; a
        // finished call always yields Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * All rows are written in one transaction, so a failure leaves none of them.
     */
    @Override
    public final Object insertAll(final List events, Continuation continuation) {
        Object result = DBUtil.performSuspending(this.__db, false, true, (SQLiteConnection connection) -> {
            this.__insertAdapterOfEventEntity_1.insert(connection, (Iterable<EventEntity>) events);
            return Unit.INSTANCE;
        }, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object getLatestEvents(final int limit, Continuation continuation) {
        // Highest ids come first, so with limit 3 and ids 1 to 10 the rows 10, 9 and 8 come back.
        // A negative limit means no upper bound in SQLite.
        final String sql = "SELECT * FROM EVENTS ORDER BY id DESC LIMIT ?";
        // true, false: read-only, without a transaction.
        return DBUtil.performSuspending(this.__db, true, false, (SQLiteConnection connection) -> {
            SQLiteStatement statement = connection.prepare(sql);
            try {
                statement.bindLong(1, (long) limit);
                return readEvents(statement);
            } finally {
                // Closed in finally, so a throwing bind or read still releases the statement.
                statement.close();
            }
        }, continuation);
    }

    @Override
    public final Object getLatestEventsWithExclusions(final int limit, final List excludedIds, Continuation continuation) {
        // Built before the block, since the placeholder count depends only on the size of
        // excludedIds.
        final String sql = selectExcluding("*", excludedIds.size());
        return DBUtil.performSuspending(this.__db, true, false, (SQLiteConnection connection) -> {
            SQLiteStatement statement = connection.prepare(sql);
            try {
                // Exclusions [5, 9] with limit 10 bind 5 and 9 at indexes 1 and 2, and the limit
                // at the returned index 3.
                int index = bindExclusions(statement, excludedIds);
                statement.bindLong(index, (long) limit);
                return readEvents(statement);
            } finally {
                statement.close();
            }
        }, continuation);
    }

    @Override
    public final Object getLatestEventIds(final int limit, final List excludedIds, Continuation continuation) {
        // Only the id column is selected, so readEvents, which looks up body and created, cannot
        // be used here.
        final String sql = selectExcluding("id", excludedIds.size());
        return DBUtil.performSuspending(this.__db, true, false, (SQLiteConnection connection) -> {
            SQLiteStatement statement = connection.prepare(sql);
            try {
                int index = bindExclusions(statement, excludedIds);
                statement.bindLong(index, (long) limit);
                List<Long> ids = new ArrayList<>();
                while (statement.step()) {
                    // Column 0 is id, the only column selected.
                    ids.add(statement.getLong(0));
                }
                return ids;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    @Override
    public final Object getEvent(final long id, Continuation continuation) {
        final String sql = "SELECT * FROM EVENTS WHERE id = ?";
        return DBUtil.performSuspending(this.__db, true, false, (SQLiteConnection connection) -> {
            SQLiteStatement statement = connection.prepare(sql);
            try {
                statement.bindLong(1, id);
                List<EventEntity> events = readEvents(statement);
                // readEvents reads every matching row; only the first is returned, or null when
                // none match.
                return events.isEmpty() ? null : events.get(0);
            } finally {
                statement.close();
            }
        }, continuation);
    }

    @Override
    public final Object delete(final List ids, Continuation continuation) {
        StringBuilder sb = new StringBuilder("DELETE FROM EVENTS WHERE id IN (");
        // One placeholder per id; an empty list gives "IN ()", which SQLite accepts and which
        // matches no row.
        StringUtil.appendPlaceholders(sb, ids.size());
        sb.append(")");
        final String sql = sb.toString();
        Object result = DBUtil.performSuspending(this.__db, false, true, (SQLiteConnection connection) -> {
            SQLiteStatement statement = connection.prepare(sql);
            try {
                // bindExclusions is reused only for binding: the ids fill the IN list from index
                // 1, and the returned index is not needed.
                bindExclusions(statement, ids);
                // One step runs the delete, which returns no rows.
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    // e.g. 2 exclusions: SELECT * FROM EVENTS WHERE id NOT IN (?,?) ORDER BY id DESC LIMIT ?
    public static final String selectExcluding(String columns, int count) {
        StringBuilder sb = new StringBuilder("SELECT " + columns + " FROM EVENTS WHERE id NOT IN (");
        // With count 0 no placeholders are added, and SQLite reads NOT IN () as true, so nothing
        // is excluded.
        StringUtil.appendPlaceholders(sb, count);
        sb.append(") ORDER BY id DESC LIMIT ?");
        return sb.toString();
    }

    /**
     * Binds the ids from index 1 on and returns the next free index.
     */
    public static final int bindExclusions(SQLiteStatement statement, List ids) {
        int index = 1;
        for (Object id : ids) {
            // Each element is unboxed to long, so a null element throws NullPointerException.
            statement.bindLong(index, (Long) id);
            index++;
        }
        return index;
    }

    public static final List<EventEntity> readEvents(SQLiteStatement statement) {
        // Indexes are looked up once by name, and a column absent from the result throws before
        // any row is read.
        int columnId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
        int columnBody = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "body");
        int columnCreated = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created");
        List<EventEntity> events = new ArrayList<>();
        while (statement.step()) {
            // One EventEntity per row, with body read as raw bytes.
            events.add(new EventEntity(statement.getLong(columnId), statement.getBlob(columnBody), statement.getLong(columnCreated)));
        }
        return events;
    }
}

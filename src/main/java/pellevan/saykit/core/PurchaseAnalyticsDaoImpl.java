/*
 * Room DAO for purchase analytics rows in table t4, keyed by the hash in c1 with two 0/1 flags:
 * c2, set by setTrackedToDb, and c3, set by setTrackedToServices. Each public method runs a static
 * lambda through DBUtil.performSuspending; reads run read-only without a transaction, and writes
 * run inside one. The flags are only ever raised to 1 here; nothing clears them.
 */
package pellevan.saykit.core;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import pellevan.saykit.feature.purchase.data.db.BillingDatabase_Impl;
import pellevan.saykit.feature.purchase.data.db.dao.PurchaseAnalyticsDao;
import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseAnalytics;

public final class PurchaseAnalyticsDaoImpl implements PurchaseAnalyticsDao {
    public final RoomDatabase __db;
    /**
     * Owned by this DAO and reused for every insert.
     */
    public final PurchaseAnalyticsInsertAdapter insertAdapter;

    public PurchaseAnalyticsDaoImpl(BillingDatabase_Impl database) {
        this.__db = database;
        this.insertAdapter = new PurchaseAnalyticsInsertAdapter();
    }

    @Override
    public final Object insert(final DbPurchaseAnalytics param, Continuation continuation) {
        Object result = DBUtil.performSuspending(this.__db, false, true,
                (SQLiteConnection connection) -> insert$lambda$0(this, param, connection), continuation);
        // When the work suspends, the COROUTINE_SUSPENDED marker must be passed up unchanged;
        // otherwise the insert has completed and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object query(final String str, Continuation continuation) {
        // Matches on the hash in c1 and reads at most the first row.
        final String query = "\n        SELECT * FROM t4 \n        WHERE c1 = ?\n    ";
        return DBUtil.performSuspending(this.__db, true, false,
                (SQLiteConnection connection) -> query$lambda$3(query, str, connection), continuation);
    }

    @Override
    public final Object setTrackedToServices(final String str, Continuation continuation) {
        // Only c3 is raised; c2 keeps its value.
        final String query = "\n        UPDATE t4 \n        SET c3 = 1\n        WHERE c1 = ? \n    ";
        return DBUtil.performSuspending(this.__db, false, true,
                (SQLiteConnection connection) -> setTrackedToServices$lambda$5(query, str, connection), continuation);
    }

    @Override
    public final Object setTrackedToDb(final String str, Continuation continuation) {
        // Only c2 is raised, leaving c3 untouched.
        final String query = "\n        UPDATE t4 \n        SET c2 = 1\n        WHERE c1 = ?\n    ";
        return DBUtil.performSuspending(this.__db, false, true,
                (SQLiteConnection connection) -> setTrackedToDb$lambda$6(query, str, connection), continuation);
    }

    @Override
    public final Object setTrackedEverywhere(final String str, Continuation continuation) {
        // Raises both flags in one statement, with the same effect as calling the two single-flag
        // updates.
        final String query = "\n        UPDATE t4 \n        SET c2 = 1, c3 = 1\n        WHERE c1 = ? \n    ";
        return DBUtil.performSuspending(this.__db, false, true,
                (SQLiteConnection connection) -> setTrackedEverywhere$lambda$7(query, str, connection), continuation);
    }

    public static final Unit insert$lambda$0(PurchaseAnalyticsDaoImpl dao, DbPurchaseAnalytics analytics, SQLiteConnection connection) {
        // Conflict handling is whatever the insert adapter's own SQL defines.
        dao.insertAdapter.insert(connection, analytics);
        return Unit.INSTANCE;
    }

    public static final DbPurchaseAnalytics query$lambda$3(String query, String hash, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(query);
        try {
            statement.bindText(1, hash);
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c1");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c2");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c3");
            // Only the first matching row is used, and an unknown hash yields null rather than an
            // exception; c2 and c3 count as true when nonzero, e.g. 1 gives true and 0 false.
            return statement.step() ? new DbPurchaseAnalytics(statement.getText(columnIndexOrThrow), ((int) statement.getLong(columnIndexOrThrow2)) != 0, ((int) statement.getLong(columnIndexOrThrow3)) != 0) : null;
        } finally {
            statement.close();
        }
    }

    public static final int setTrackedToServices$lambda$5(String query, String hash, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(query);
        try {
            statement.bindText(1, hash);
            // step executes the UPDATE; the count that follows comes from changes() on the same
            // connection, so it reflects only this statement.
            statement.step();
            // Example: a hash matching one row returns 1 and an unknown hash returns 0, letting
            // callers tell whether the row existed.
            return SQLiteConnectionUtil.getTotalChangedRows(connection);
        } finally {
            statement.close();
        }
    }

    public static final int setTrackedToDb$lambda$6(String query, String hash, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(query);
        try {
            statement.bindText(1, hash);
            // Same bind, step and count sequence as setTrackedToServices, here updating c2 only.
            statement.step();
            return SQLiteConnectionUtil.getTotalChangedRows(connection);
        } finally {
            statement.close();
        }
    }

    public static final int setTrackedEverywhere$lambda$7(String query, String hash, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(query);
        try {
            statement.bindText(1, hash);
            statement.step();
            return SQLiteConnectionUtil.getTotalChangedRows(connection);
        } finally {
            // finally closes the statement even if binding or the update throws.
            statement.close();
        }
    }
}

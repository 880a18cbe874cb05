/*
 * Room-backed access to purchase validation rows in table t2, keyed by product id in column c1.
 * The writes (insert, delete and resetAllTime) run in write transactions through
 * DBUtil.performSuspending. get runs read-only and maps the first matching row to a
 * DbPurchaseValidation, or returns null when no row matches. The static helpers prepare a
 * statement, bind the text argument if there is one, step it and close it in finally.
 */
package pellevan.saykit.core;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import pellevan.saykit.feature.purchase.data.db.BillingDatabase_Impl;
import pellevan.saykit.feature.purchase.data.db.dao.PurchaseValidationDao;
import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseValidation;

public final class RoomPurchaseValidationDao implements PurchaseValidationDao {
    public final RoomDatabase __db;
    public final PurchaseValidationInsertAdapter __insertionAdapterOfDbPurchaseValidation;
    public final Holder resultConverter = new Holder();

    public RoomPurchaseValidationDao(BillingDatabase_Impl billingDatabase_Impl) {
        this.__db = billingDatabase_Impl;
        this.__insertionAdapterOfDbPurchaseValidation = new PurchaseValidationInsertAdapter(this);
    }

    public static final Unit insertValidation(RoomPurchaseValidationDao dao, DbPurchaseValidation validation, SQLiteConnection connection) {
        dao.__insertionAdapterOfDbPurchaseValidation.insert(connection, validation);
        return Unit.INSTANCE;
    }

    @Override
    public final Object delete(String productId, Continuation continuation) {
        Object performSuspending = DBUtil.performSuspending(this.__db, false, true,
                connection -> executeWithArgument("\n        DELETE FROM t2 \n        WHERE c1 = ?\n    ", productId, connection), continuation);
        return performSuspending == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? performSuspending : Unit.INSTANCE;
    }

    @Override
    public final Object get(String productId, Continuation continuation) {
        return DBUtil.performSuspending(this.__db, true, false,
                connection -> readValidation("\n        SELECT * FROM t2 \n        WHERE c1 = ?\n    ", productId, this, connection), continuation);
    }

    @Override
    public final Object insert(DbPurchaseValidation dbPurchaseValidation, Continuation continuation) {
        Object performSuspending = DBUtil.performSuspending(this.__db, false, true,
                connection -> insertValidation(this, dbPurchaseValidation, connection), continuation);
        return performSuspending == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? performSuspending : Unit.INSTANCE;
    }

    @Override
    public final Object resetAllTime(Continuation continuation) {
        Object performSuspending = DBUtil.performSuspending(this.__db, false, true,
                connection -> execute("UPDATE t2 SET c4 = 0", connection), continuation);
        return performSuspending == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? performSuspending : Unit.INSTANCE;
    }

    public static final DbPurchaseValidation readValidation(String sql, String productId, RoomPurchaseValidationDao dao, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindText(1, productId);
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c1");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c2");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c3");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c4");
            // Only the first row is read, and any further matching rows are ignored.
            if (statement.step()) {
                String text = statement.getText(columnIndexOrThrow);
                Integer num = statement.isNull(columnIndexOrThrow2) ? null : Integer.valueOf((int) statement.getLong(columnIndexOrThrow2));
                Holder holder = dao.resultConverter;
                // Find the category whose stored code matches the column value; a null code matches none.
                ResponseCategory responseCategory = null;
                Iterator iterator = ResponseCategory.ENTRIES.iterator();
                while (iterator.hasNext()) {
                    ResponseCategory next = (ResponseCategory) iterator.next();
                    if (num != null && next.code == num.intValue()) {
                        responseCategory = next;
                        break;
                    }
                }
                // As a result, a null c2 or a code that matches no category aborts the read with
                // IllegalStateException.
                if (responseCategory == null) {
                    throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.`data`.db.model.DbPurchaseValidation.Result', but it was NULL.");
                }
                Integer num2 = statement.isNull(columnIndexOrThrow3) ? null : Integer.valueOf((int) statement.getLong(columnIndexOrThrow3));
                // Any nonzero c3 reads as true, 0 reads as false and a null column stays null, so
                // the flag keeps three states.
                Boolean autoRenew = num2 != null ? Boolean.valueOf(num2.intValue() != 0) : null;
                Long retryMillis = statement.isNull(columnIndexOrThrow4) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow4));
                // c4 holds milliseconds; for example, 90000 becomes a 90-second Duration. The
                // value is boxed so that a missing column can be null until the check below.
                Object duration = retryMillis != null ? DurationJvm.box(DurationKt.toDuration(retryMillis.longValue(), DurationUnit.MILLISECONDS)) : null;
                // Unlike c3, a null c4 is not accepted and throws.
                if (duration == null) {
                    throw new IllegalStateException("Expected NON-NULL 'kotlin.time.Duration', but it was NULL.");
                }
                return DbPurchaseValidation.create(text, responseCategory, autoRenew, DurationJvm.unbox(duration));
            }
            return null;
        } finally {
            statement.close();
        }
    }

    public static final Unit executeWithArgument(String sql, String argument, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindText(1, argument);
            // One step runs the DELETE to completion, because the statement returns no rows.
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Works like executeWithArgument but for SQL without parameters, such as the bulk update in
     * resetAllTime.
     */
    public static final Unit execute(String sql, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }
}

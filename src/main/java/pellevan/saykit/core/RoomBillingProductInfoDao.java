/*
 * Room-backed access to product info rows in table t3. Both inserts run on a write connection
 * through DBUtil.performSuspending and hand the rows to the ProductInfoInsertAdapter. The query
 * builds an IN clause with one placeholder per requested id, binds the ids in order and maps each
 * row to a DbProductInfo. Each suspending method returns the coroutine-suspended marker when the
 * work suspends; otherwise it returns Unit for inserts or the list for the query.
 */
package pellevan.saykit.core;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import pellevan.saykit.feature.purchase.data.db.BillingDatabase_Impl;
import pellevan.saykit.feature.purchase.data.db.dao.BillingProductInfoDao;
import pellevan.saykit.feature.purchase.data.db.model.DbProductInfo;

public final class RoomBillingProductInfoDao implements BillingProductInfoDao {
    public final RoomDatabase __db;
    public final ProductInfoInsertAdapter __insertionAdapterOfDbProductInfo;
    public final EnumLookup productTypeConverter = new EnumLookup();

    public RoomBillingProductInfoDao(BillingDatabase_Impl billingDatabase_Impl) {
        this.__db = billingDatabase_Impl;
        this.__insertionAdapterOfDbProductInfo = new ProductInfoInsertAdapter(this);
    }

    public static final Unit insertAll(RoomBillingProductInfoDao dao, List list, SQLiteConnection connection) {
        dao.__insertionAdapterOfDbProductInfo.insert(connection, list);
        return Unit.INSTANCE;
    }

    @Override
    public final Object insert(List list, Continuation continuation) {
        // With isReadOnly false and inTransaction true, the whole list is inserted in a single
        // write transaction, so an exception on any row rolls back the batch.
        Object performSuspending = DBUtil.performSuspending(this.__db, false, true,
                connection -> insertAll(this, list, connection), continuation);
        return performSuspending == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? performSuspending : Unit.INSTANCE;
    }

    @Override
    public final Object query(List list, Continuation continuation) {
        // For three ids the SQL becomes SELECT * FROM t3 WHERE c1 IN (?,?,?). An empty list yields
        // IN (), which SQLite accepts and which matches no rows.
        StringBuilder append = new StringBuilder().append("SELECT * FROM t3 WHERE c1 IN (");
        StringUtil.appendPlaceholders(append, list.size());
        String sql = append.append(")").toString();
        // The query runs read-only and outside a transaction. The connection is handed to
        // queryProducts, whose list becomes the result.
        return DBUtil.performSuspending(this.__db, true, false,
                connection -> queryProducts(sql, list, this, connection), continuation);
    }

    @Override
    public final Object insert(DbProductInfo dbProductInfo, Continuation continuation) {
        Object performSuspending = DBUtil.performSuspending(this.__db, false, true,
                connection -> insertOne(this, dbProductInfo, connection), continuation);
        return performSuspending == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? performSuspending : Unit.INSTANCE;
    }

    public static final Unit insertOne(RoomBillingProductInfoDao dao, DbProductInfo dbProductInfo, SQLiteConnection connection) {
        dao.__insertionAdapterOfDbProductInfo.insert(connection, dbProductInfo);
        return Unit.INSTANCE;
    }

    public static final List queryProducts(String sql, List productIds, RoomBillingProductInfoDao dao, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        ArrayList arrayList;
        try {
            Iterator iterator = productIds.iterator();
            // SQLite parameters are 1-based, so the first id binds to index 1, in the same order
            // as the placeholders.
            int i = 1;
            while (iterator.hasNext()) {
                statement.bindText(i, (String) iterator.next());
                i++;
            }
            // Columns are looked up by name once, before stepping. A missing column throws instead
            // of reading a wrong index.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c1");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c2");
            arrayList = new ArrayList<>();
            while (statement.step()) {
                String text = statement.getText(columnIndexOrThrow);
                // The stored long is narrowed to int before lookup, and a null column gives a null
                // Integer.
                Integer num = statement.isNull(columnIndexOrThrow2) ? null
                        : Integer.valueOf((int) statement.getLong(columnIndexOrThrow2));
                EnumLookup converter = dao.productTypeConverter;
                BillingProductType fromValue = EnumLookup.fromValue(num);
                // Any row for which fromValue returns null aborts the whole query with
                // IllegalStateException; the row is not skipped.
                if (fromValue == null) {
                    throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.model.BillingProductType', but it was NULL.");
                }
                arrayList.add(new DbProductInfo(text, fromValue));
            }
        } finally {
            // The statement is closed in finally, so it is released even when binding, column
            // lookup or conversion throws.
            statement.close();
        }
        return arrayList;
    }
}

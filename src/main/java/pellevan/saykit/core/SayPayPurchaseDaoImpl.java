/*
 * Keeps purchase records in the SQLite table t7 and reads them back as DbSayPayPurchase objects
 * with nine columns, c1 to c9, using Room connections taken from the wrapped database. Each public
 * operation builds its SQL text first, adding one "?" for each element of any list argument. It
 * then hands a lambda to DBUtil.performSuspending, which prepares the statement, binds arguments
 * by 1-based position, steps it and closes it in a finally block. Writes run on a writable
 * connection inside a transaction, and reads run read-only without one. All readers share one row
 * mapping, which turns integer columns into enums through the two converter fields and the text
 * origin column through parseSource.
 */
package pellevan.saykit.core;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import pellevan.saykit.feature.purchase.data.db.BillingDatabase_Impl;
import pellevan.saykit.feature.purchase.data.db.dao.SayPayPurchaseDao;
import pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase;

/**
 * Every method takes a Continuation and returns Object, following the Kotlin suspend calling
 * convention: the value is either the real result or the COROUTINE_SUSPENDED marker, and in the
 * second case the result is delivered to the continuation later.
 */
public final class SayPayPurchaseDaoImpl extends SayPayPurchaseDao {
    /**
     * Only insert uses this adapter; it writes a whole list of DbSayPayPurchase rows on a
     * connection it is given. It is built in the constructor with a reference to this DAO.
     */
    public final PurchaseInsertAdapter __insertAdapterOfDbSayPayPurchase;
    /**
     * Turns the integer in column c6 back into a BillingProductType when rows are read. Readers
     * touch the instance only through getClass(), and the conversion itself is the static
     * EnumLookup.fromValue.
     */
    public final EnumLookup __productTypeConverter = new EnumLookup();
    /**
     * Converts ConfirmationStatus to the integer stored in c2 (toValue, used for every bound state
     * argument) and back (the static fromValue, used when rows are read). The two directions must
     * agree, or state filters and updates would miss rows that were written earlier.
     */
    public final PurchaseStateConverter __stateConverter = new PurchaseStateConverter();
    /**
     * Passed to DBUtil.performSuspending by every operation, together with that operation's
     * read-only and transaction flags.
     */
    public final RoomDatabase __db;

    /**
     * The database is stored before the insert adapter is created, so every field is set by the
     * time the adapter receives this DAO.
     */
    public SayPayPurchaseDaoImpl(final BillingDatabase_Impl database) {
        __db=database;
        __insertAdapterOfDbSayPayPurchase=new PurchaseInsertAdapter(this);
    }

    /**
     * Inserts every element of the list in one write transaction by delegating to the insert
     * adapter, and returns Unit or the suspension marker. How rows with clashing keys are handled
     * is decided inside the adapter, not here. An empty list still opens the transaction and
     * passes the empty list on.
     */
    @Override
    public final Object insert(final List<DbSayPayPurchase> products, final Continuation<? super Unit> continuation) {
        // The flags false and true ask for a writable, non-read-only connection and for the block
        // to run inside a transaction. An exception thrown by the adapter therefore propagates out
        // of performSuspending instead of completing the call.
        final Object _result = DBUtil.performSuspending(__db, false, true, (_connection) -> {
            __insertAdapterOfDbSayPayPurchase.insert(_connection, products);
            return Unit.INSTANCE;
        }, continuation);
        // The marker is compared by identity. If the block suspended, the marker must be returned
        // unchanged so the coroutine machinery can resume the caller later; any other value means
        // the work finished inline.
        if (_result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return _result;
        }
        // The lambda always yields Unit, so Unit is returned directly instead of _result.
        return Unit.INSTANCE;
    }

    /**
     * Removes every row of t7. The DELETE has no WHERE clause, so there is no filter and no way to
     * keep some rows; the call returns Unit or the suspension marker.
     */
    @Override
    public final Object deleteAll(final Continuation<? super Unit> continuation) {
        // The SQL is fixed and has no parameters, so it is built once per call outside the lambda
        // and captured by it.
        final String _sql = "DELETE FROM ".concat("t7");
        final Object _result = DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // The statement belongs to the lambda: it is prepared on the connection supplied by
            // performSuspending and closed in the finally block, even when step throws.
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // One step runs the DELETE. It produces no result row, and the number of deleted
                // rows is not reported.
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return Unit.INSTANCE;
        }, continuation);
        if (_result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return _result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Moves rows from oldState to newState, but only rows whose c5 is one of transactionIds and
     * whose c2 currently holds oldState. This works as a compare-and-set, so rows already in any
     * other state stay as they are. The SQL text has to be rebuilt on every call because the
     * number of placeholders follows the size of the list.
     */
    @Override
    public final Object setStateIfIn(final List<String> transactionIds,
            final ConfirmationStatus oldState, final ConfirmationStatus newState,
            final Continuation<? super Unit> continuation) {
        // The SQL is assembled piece by piece because only the IN list has variable length. The
        // rest of the text, including its line breaks and indentation, does not change how SQLite
        // parses it.
        final StringBuilder _sb = new StringBuilder();
        _sb.append("\n");
        _sb.append("        UPDATE ");
        _sb.append("t7");
        _sb.append(" \n");
        _sb.append("        SET ");
        _sb.append("c2");
        _sb.append(" = ? \n");
        _sb.append("        WHERE ");
        _sb.append("c2");
        _sb.append(" = ? \n");
        _sb.append("            AND ");
        _sb.append("c5");
        _sb.append(" IN (");
        // The placeholder count is taken from the list size here, before the lambda runs. The list
        // must therefore hold the same elements when it is bound inside the lambda, or the bind
        // positions would no longer match the "?" marks.
        final int _inputSize = transactionIds.size();
        // Appends the given number of comma-separated "?" marks. For example, three ids give "IN
        // (?,?,?)". An empty list gives "IN ()", which SQLite accepts and which matches no row, so
        // the update then changes nothing.
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        _sb.append("\n");
        _sb.append("    ");
        final String _sql = _sb.toString();
        // Writable connection in a transaction, the same as the other writes. The lambda captures
        // the finished SQL string and the caller's list.
        final Object _result = DBUtil.performSuspending(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Position 1 is the SET value. A state that converts to null is written as SQL
                // NULL in c2.
                final Integer _tmp = __stateConverter.toValue(newState);
                if (_tmp == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, _tmp.longValue());
                }
                // Position 2 is the WHERE comparison. If oldState converts to null, binding NULL
                // makes "c2 = NULL", which is never true in SQL, so no row is updated.
                final Integer _tmp_1 = __stateConverter.toValue(oldState);
                if (_tmp_1 == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindLong(2, _tmp_1.longValue());
                }
                // The ids start at position 3 because positions 1 and 2 are taken by the two
                // states. For example, ids ["a","b"] bind "a" at 3 and "b" at 4, filling the two
                // marks of "IN (?,?)".
                int _argIndex = 3;
                for (String _item : transactionIds) {
                    _stmt.bindText(_argIndex, _item);
                    _argIndex++;
                }
                // One step runs the UPDATE. The caller is not told how many rows changed, so no
                // matching rows and many matching rows look the same from outside.
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return Unit.INSTANCE;
        }, continuation);
        if (_result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return _result;
        }
        return Unit.INSTANCE;
    }

    /**
     * The complement of setStateIfIn. It moves rows from oldState to newState when their c5 is not
     * in transactionIds. Rows in other states are left alone here as well.
     */
    @Override
    public final Object setStateIfNotIn(final List<String> transactionIds,
            final ConfirmationStatus oldState, final ConfirmationStatus newState,
            final Continuation<? super Unit> continuation) {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("\n");
        _sb.append("        UPDATE ");
        _sb.append("t7");
        _sb.append(" \n");
        _sb.append("        SET ");
        _sb.append("c2");
        _sb.append(" = ? \n");
        _sb.append("        WHERE ");
        _sb.append("c2");
        _sb.append(" = ? \n");
        _sb.append("            AND ");
        _sb.append("c5");
        // With an empty list, "NOT IN ()" is true for every row, so every row currently in
        // oldState is moved to newState. This is the opposite of setStateIfIn, where an empty list
        // changes nothing.
        _sb.append(" NOT IN (");
        final int _inputSize = transactionIds.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        _sb.append("\n");
        _sb.append("    ");
        final String _sql = _sb.toString();
        final Object _result = DBUtil.performSuspending(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Bind order matches setStateIfIn: newState at 1, oldState at 2. A null conversion
                // of oldState again leaves every row unchanged.
                final Integer _tmp = __stateConverter.toValue(newState);
                if (_tmp == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, _tmp.longValue());
                }
                final Integer _tmp_1 = __stateConverter.toValue(oldState);
                if (_tmp_1 == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindLong(2, _tmp_1.longValue());
                }
                // The excluded ids take positions 3 onward, one per placeholder appended above.
                int _argIndex = 3;
                for (String _item : transactionIds) {
                    _stmt.bindText(_argIndex, _item);
                    _argIndex++;
                }
                // One step runs the UPDATE. As with setStateIfIn, the number of affected rows is
                // not returned.
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return Unit.INSTANCE;
        }, continuation);
        if (_result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return _result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets c2 to the given state for rows whose c5 equals transactionId, whatever their current
     * state is. Unlike the two setState methods it has no old-state guard. If no row has that id,
     * nothing changes and no error is raised.
     */
    @Override
    public final Object updateState(final String transactionId, final ConfirmationStatus state,
            final Continuation<? super Unit> continuation) {
        // The statement has exactly two parameters and no list, so the SQL is a fixed literal.
        final String _sql = "\n        UPDATE t7 \n        SET c2 = ? \n        WHERE c5 = ?\n    ";
        final Object _result = DBUtil.performSuspending(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // A state that converts to null is stored as SQL NULL, just as in the other
                // updates.
                final Integer _tmp = __stateConverter.toValue(state);
                if (_tmp == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, _tmp.longValue());
                }
                // Position 2 is the transaction id that the WHERE clause compares against c5.
                _stmt.bindText(2, transactionId);
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return Unit.INSTANCE;
        }, continuation);
        if (_result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return _result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns every row whose c2 matches one of the given states, as a new list in whatever order
     * SQLite yields, because there is no ORDER BY. An empty states list produces "IN ()", so an
     * empty list comes back.
     */
    @Override
    public final Object queryAll(final List<ConfirmationStatus> states,
            final Continuation<? super List<DbSayPayPurchase>> continuation) {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("SELECT * FROM ");
        _sb.append("t7");
        _sb.append(" WHERE ");
        _sb.append("c2");
        _sb.append(" IN (");
        final int _inputSize = states.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        // Reads use the flags true and false: a read-only connection with no transaction. The
        // value of performSuspending, either the list or the suspension marker, is returned
        // directly because this method has a real result.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // States are bound from position 1, one per placeholder. A state whose conversion
                // is null binds NULL, and NULL never matches inside IN.
                int _argIndex = 1;
                for (ConfirmationStatus _item : states) {
                    final Integer _tmp = __stateConverter.toValue(_item);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp.longValue());
                    }
                    _argIndex++;
                }
                // Every column index is looked up by name once, before the loop, so the mapping
                // does not depend on the column order produced by "SELECT *". If any of the nine
                // names is missing from the result, the lookup throws and no row is read.
                final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c1");
                final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c6");
                final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c2");
                final int _columnIndexOfDeveloperPayload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c3");
                final int _columnIndexOfPurchaseData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c4");
                final int _columnIndexOfTransactionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c5");
                final int _columnIndexOfOrigin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c7");
                final int _columnIndexOfLikelyPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c8");
                final int _columnIndexOfUsdPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c9");
                final List<DbSayPayPurchase> _result = new ArrayList<DbSayPayPurchase>();
                // Each step moves to the next row and returns false after the last one. That ends
                // the loop and leaves the list empty when nothing matched.
                while (_stmt.step()) {
                    final String _tmpProductId;
                    _tmpProductId = _stmt.getText(_columnIndexOfProductId);
                    final BillingProductType _tmpType;
                    final Integer _tmp_1;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp_1 = null;
                    } else {
                        // c6 is read as a long and cast to int, which keeps only the low 32 bits.
                        // A NULL column becomes a null Integer and is handed on to the lookup.
                        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfType));
                    }
                    // This evaluates the converter field and discards the result. The conversion
                    // on the next line is a static call and does not use the instance.
                    __productTypeConverter.getClass();
                    BillingProductType _tmp_2 = EnumLookup.fromValue(_tmp_1);
                    // If the lookup yields null, for a NULL column or for any value it does not
                    // map, the whole query stops with IllegalStateException and the rows already
                    // collected are dropped.
                    if (_tmp_2 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.model.BillingProductType', but it was NULL.");
                    } else {
                        _tmpType = _tmp_2;
                    }
                    final ConfirmationStatus _tmpState;
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmp_3 = null;
                    } else {
                        // c2 is decoded the same way as c6, with a long cast to int and NULL
                        // passed through as null.
                        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfState));
                    }
                    __stateConverter.getClass();
                    ConfirmationStatus _tmp_4 = PurchaseStateConverter.fromValue(_tmp_3);
                    // A null state from the converter also aborts the whole read. A single row
                    // with an unmapped c2 value therefore makes the entire result fail.
                    if (_tmp_4 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.`data`.db.model.DbSayPayPurchase.State', but it was NULL.");
                    } else {
                        _tmpState = _tmp_4;
                    }
                    final String _tmpDeveloperPayload;
                    _tmpDeveloperPayload = _stmt.getText(_columnIndexOfDeveloperPayload);
                    final String _tmpPurchaseData;
                    // Among the text columns, only c4 is checked for NULL and kept as null in the
                    // object. c1, c3, c5 and c8 are read with getText directly.
                    if (_stmt.isNull(_columnIndexOfPurchaseData)) {
                        _tmpPurchaseData = null;
                    } else {
                        _tmpPurchaseData = _stmt.getText(_columnIndexOfPurchaseData);
                    }
                    final String _tmpTransactionId;
                    _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId);
                    final PurchaseOrigin _tmpOrigin;
                    // The text in c7 must be one of the exact names parseSource accepts; any other
                    // text makes the query fail with IllegalArgumentException.
                    _tmpOrigin = parseSource(_stmt.getText(_columnIndexOfOrigin));
                    final String _tmpLikelyPrice;
                    _tmpLikelyPrice = _stmt.getText(_columnIndexOfLikelyPrice);
                    final float _tmpUsdPrice;
                    // c9 is read as a double and narrowed to float, so the stored value keeps only
                    // float precision, about seven significant digits.
                    _tmpUsdPrice = (float) _stmt.getDouble(_columnIndexOfUsdPrice);
                    // The constructor arguments follow this fixed order: c1, c6, c2, c3, c4, c5,
                    // c7, c8, c9. The same order is repeated in every reader, so a change to
                    // DbSayPayPurchase must be made in each of them.
                    final DbSayPayPurchase _item = new DbSayPayPurchase(_tmpProductId,_tmpType,_tmpState,_tmpDeveloperPayload,_tmpPurchaseData,_tmpTransactionId,_tmpOrigin,_tmpLikelyPrice,_tmpUsdPrice);
                    _result.add(_item);
                }
                // The list is returned from inside try, so the finally block closes the statement
                // after the whole result has been read.
                return _result;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    /**
     * Returns every row whose c5 is one of transactionIds. An id listed twice is bound twice but
     * still matches its row only once, because IN tests membership. Ids with no row simply add
     * nothing to the result.
     */
    @Override
    public final Object queryAllWithTransactionIds(final List<String> transactionIds,
            final Continuation<? super List<DbSayPayPurchase>> continuation) {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("\n");
        _sb.append("        SELECT * FROM ");
        _sb.append("t7");
        _sb.append("\n");
        _sb.append("        WHERE ");
        _sb.append("c5");
        _sb.append(" IN (");
        final int _inputSize = transactionIds.size();
        // One "?" is added per id. For example, ["x","y"] gives "IN (?,?)", and an empty list
        // gives "IN ()", which makes the result empty.
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        _sb.append("\n");
        _sb.append("        ");
        final String _sql = _sb.toString();
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Ids are bound as text from position 1, in list order, so the nth id fills the
                // nth placeholder.
                int _argIndex = 1;
                for (String _item : transactionIds) {
                    _stmt.bindText(_argIndex, _item);
                    _argIndex++;
                }
                // The column indices are resolved once by name, exactly as in queryAll, and a
                // missing column throws before any row is read.
                final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c1");
                final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c6");
                final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c2");
                final int _columnIndexOfDeveloperPayload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c3");
                final int _columnIndexOfPurchaseData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c4");
                final int _columnIndexOfTransactionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c5");
                final int _columnIndexOfOrigin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c7");
                final int _columnIndexOfLikelyPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c8");
                final int _columnIndexOfUsdPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c9");
                final List<DbSayPayPurchase> _result = new ArrayList<DbSayPayPurchase>();
                while (_stmt.step()) {
                    final String _tmpProductId;
                    _tmpProductId = _stmt.getText(_columnIndexOfProductId);
                    final BillingProductType _tmpType;
                    final Integer _tmp;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp = null;
                    } else {
                        _tmp = (int) (_stmt.getLong(_columnIndexOfType));
                    }
                    __productTypeConverter.getClass();
                    // Same rule as the other readers: an unmapped c6 value stops the query with
                    // IllegalStateException.
                    BillingProductType _tmp_1 = EnumLookup.fromValue(_tmp);
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.model.BillingProductType', but it was NULL.");
                    } else {
                        _tmpType = _tmp_1;
                    }
                    final ConfirmationStatus _tmpState;
                    final Integer _tmp_2;
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfState));
                    }
                    __stateConverter.getClass();
                    ConfirmationStatus _tmp_3 = PurchaseStateConverter.fromValue(_tmp_2);
                    if (_tmp_3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.`data`.db.model.DbSayPayPurchase.State', but it was NULL.");
                    } else {
                        _tmpState = _tmp_3;
                    }
                    final String _tmpDeveloperPayload;
                    _tmpDeveloperPayload = _stmt.getText(_columnIndexOfDeveloperPayload);
                    final String _tmpPurchaseData;
                    if (_stmt.isNull(_columnIndexOfPurchaseData)) {
                        _tmpPurchaseData = null;
                    } else {
                        _tmpPurchaseData = _stmt.getText(_columnIndexOfPurchaseData);
                    }
                    final String _tmpTransactionId;
                    _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId);
                    final PurchaseOrigin _tmpOrigin;
                    // An unknown origin text in any matching row makes the whole call fail with
                    // IllegalArgumentException.
                    _tmpOrigin = parseSource(_stmt.getText(_columnIndexOfOrigin));
                    final String _tmpLikelyPrice;
                    _tmpLikelyPrice = _stmt.getText(_columnIndexOfLikelyPrice);
                    final float _tmpUsdPrice;
                    _tmpUsdPrice = (float) _stmt.getDouble(_columnIndexOfUsdPrice);
                    final DbSayPayPurchase _item_1 = new DbSayPayPurchase(_tmpProductId,_tmpType,_tmpState,_tmpDeveloperPayload,_tmpPurchaseData,_tmpTransactionId,_tmpOrigin,_tmpLikelyPrice,_tmpUsdPrice);
                    _result.add(_item_1);
                }
                // A new list is returned, empty when none of the ids matched.
                return _result;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    /**
     * Looks up a single row by the pair c1 and c5, restricted to the given states. It returns that
     * row or null. There is no LIMIT and no ORDER BY, so if several rows match, only the first one
     * stepped is returned and the rest are ignored.
     */
    @Override
    public final Object query(final String productId,
            final String transactionId, final List<ConfirmationStatus> states,
            final Continuation<? super DbSayPayPurchase> continuation) {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("\n");
        _sb.append("        SELECT * FROM ");
        _sb.append("t7");
        _sb.append(" \n");
        _sb.append("        WHERE ");
        _sb.append("c1");
        _sb.append(" = ? AND \n");
        _sb.append("            ");
        _sb.append("c5");
        _sb.append(" = ? AND\n");
        _sb.append("            ");
        _sb.append("c2");
        // The fixed parameters come first and the state list last, so the list's placeholders
        // always start after them.
        _sb.append(" IN (");
        final int _inputSize = states.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        _sb.append("\n");
        _sb.append("    ");
        final String _sql = _sb.toString();
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Bind positions: productId at 1, transactionId at 2, then the states from 3. For
                // example, states [A,B] fill positions 3 and 4. An empty states list gives "IN
                // ()", so the result is null.
                int _argIndex = 1;
                _stmt.bindText(_argIndex, productId);
                _argIndex = 2;
                _stmt.bindText(_argIndex, transactionId);
                _argIndex = 3;
                for (ConfirmationStatus _item : states) {
                    final Integer _tmp = __stateConverter.toValue(_item);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp.longValue());
                    }
                    _argIndex++;
                }
                final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c1");
                final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c6");
                final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c2");
                final int _columnIndexOfDeveloperPayload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c3");
                final int _columnIndexOfPurchaseData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c4");
                final int _columnIndexOfTransactionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c5");
                final int _columnIndexOfOrigin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c7");
                final int _columnIndexOfLikelyPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c8");
                final int _columnIndexOfUsdPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c9");
                final DbSayPayPurchase _result;
                // "if" replaces the loop used by the list readers, so at most one row is decoded.
                if (_stmt.step()) {
                    final String _tmpProductId;
                    _tmpProductId = _stmt.getText(_columnIndexOfProductId);
                    final BillingProductType _tmpType;
                    final Integer _tmp_1;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfType));
                    }
                    __productTypeConverter.getClass();
                    BillingProductType _tmp_2 = EnumLookup.fromValue(_tmp_1);
                    // Even for a single row, an unmapped product type throws IllegalStateException
                    // instead of returning null.
                    if (_tmp_2 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.model.BillingProductType', but it was NULL.");
                    } else {
                        _tmpType = _tmp_2;
                    }
                    final ConfirmationStatus _tmpState;
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfState));
                    }
                    __stateConverter.getClass();
                    ConfirmationStatus _tmp_4 = PurchaseStateConverter.fromValue(_tmp_3);
                    if (_tmp_4 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.`data`.db.model.DbSayPayPurchase.State', but it was NULL.");
                    } else {
                        _tmpState = _tmp_4;
                    }
                    final String _tmpDeveloperPayload;
                    _tmpDeveloperPayload = _stmt.getText(_columnIndexOfDeveloperPayload);
                    final String _tmpPurchaseData;
                    if (_stmt.isNull(_columnIndexOfPurchaseData)) {
                        _tmpPurchaseData = null;
                    } else {
                        _tmpPurchaseData = _stmt.getText(_columnIndexOfPurchaseData);
                    }
                    final String _tmpTransactionId;
                    _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId);
                    final PurchaseOrigin _tmpOrigin;
                    _tmpOrigin = parseSource(_stmt.getText(_columnIndexOfOrigin));
                    final String _tmpLikelyPrice;
                    _tmpLikelyPrice = _stmt.getText(_columnIndexOfLikelyPrice);
                    final float _tmpUsdPrice;
                    _tmpUsdPrice = (float) _stmt.getDouble(_columnIndexOfUsdPrice);
                    _result = new DbSayPayPurchase(_tmpProductId,_tmpType,_tmpState,_tmpDeveloperPayload,_tmpPurchaseData,_tmpTransactionId,_tmpOrigin,_tmpLikelyPrice,_tmpUsdPrice);
                } else {
                    // No matching row gives null, which lets callers tell "not found" apart from
                    // the exceptions raised for undecodable rows.
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    /**
     * Like the three-argument query but without the c5 condition. It returns the first row with
     * this c1 whose state is in the list, or null. Without ORDER BY, which row comes first is not
     * fixed when several match.
     */
    @Override
    public final Object query(final String productId,
            final List<ConfirmationStatus> states,
            final Continuation<? super DbSayPayPurchase> continuation) {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("\n");
        _sb.append("        SELECT * FROM ");
        _sb.append("t7");
        _sb.append(" \n");
        _sb.append("        WHERE ");
        _sb.append("c1");
        // Only one fixed parameter precedes the IN list here, so the placeholder positions shift
        // down by one compared with the other query overload.
        _sb.append(" = ? AND\n");
        _sb.append("                ");
        _sb.append("c2");
        _sb.append(" IN (");
        final int _inputSize = states.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        _sb.append("\n");
        _sb.append("    ");
        final String _sql = _sb.toString();
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, productId);
                // The states therefore start at position 2. For example, states [A,B] bind at 2
                // and 3, after productId at 1.
                _argIndex = 2;
                for (ConfirmationStatus _item : states) {
                    final Integer _tmp = __stateConverter.toValue(_item);
                    if (_tmp == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _tmp.longValue());
                    }
                    _argIndex++;
                }
                final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c1");
                final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c6");
                final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c2");
                final int _columnIndexOfDeveloperPayload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c3");
                final int _columnIndexOfPurchaseData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c4");
                final int _columnIndexOfTransactionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c5");
                final int _columnIndexOfOrigin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c7");
                final int _columnIndexOfLikelyPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c8");
                final int _columnIndexOfUsdPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c9");
                final DbSayPayPurchase _result;
                // Only the first row is decoded, and a second match is never stepped to.
                if (_stmt.step()) {
                    final String _tmpProductId;
                    _tmpProductId = _stmt.getText(_columnIndexOfProductId);
                    final BillingProductType _tmpType;
                    final Integer _tmp;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp = null;
                    } else {
                        _tmp = (int) (_stmt.getLong(_columnIndexOfType));
                    }
                    __productTypeConverter.getClass();
                    BillingProductType _tmp_1 = EnumLookup.fromValue(_tmp);
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.model.BillingProductType', but it was NULL.");
                    } else {
                        _tmpType = _tmp_1;
                    }
                    final ConfirmationStatus _tmpState;
                    final Integer _tmp_2;
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfState));
                    }
                    __stateConverter.getClass();
                    ConfirmationStatus _tmp_3 = PurchaseStateConverter.fromValue(_tmp_2);
                    if (_tmp_3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.`data`.db.model.DbSayPayPurchase.State', but it was NULL.");
                    } else {
                        _tmpState = _tmp_3;
                    }
                    final String _tmpDeveloperPayload;
                    _tmpDeveloperPayload = _stmt.getText(_columnIndexOfDeveloperPayload);
                    final String _tmpPurchaseData;
                    if (_stmt.isNull(_columnIndexOfPurchaseData)) {
                        _tmpPurchaseData = null;
                    } else {
                        _tmpPurchaseData = _stmt.getText(_columnIndexOfPurchaseData);
                    }
                    final String _tmpTransactionId;
                    _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId);
                    final PurchaseOrigin _tmpOrigin;
                    _tmpOrigin = parseSource(_stmt.getText(_columnIndexOfOrigin));
                    final String _tmpLikelyPrice;
                    _tmpLikelyPrice = _stmt.getText(_columnIndexOfLikelyPrice);
                    final float _tmpUsdPrice;
                    _tmpUsdPrice = (float) _stmt.getDouble(_columnIndexOfUsdPrice);
                    _result = new DbSayPayPurchase(_tmpProductId,_tmpType,_tmpState,_tmpDeveloperPayload,_tmpPurchaseData,_tmpTransactionId,_tmpOrigin,_tmpLikelyPrice,_tmpUsdPrice);
                } else {
                    // Returns null when no row has this product id in one of the states, including
                    // when the states list is empty.
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    /**
     * Returns every row whose c1 equals productId, in any state. The only parameter is bound at
     * position 1, and an id with no rows gives an empty list.
     */
    @Override
    public final Object queryByProductId(final String productId,
            final Continuation<? super List<DbSayPayPurchase>> continuation) {
        final String _sql = "SELECT * FROM t7 WHERE c1 = ?";
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // productId is bound as text. If it is null, the behaviour depends on the
                // SQLiteStatement implementation, not on this code.
                _stmt.bindText(_argIndex, productId);
                final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c1");
                final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c6");
                final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c2");
                final int _columnIndexOfDeveloperPayload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c3");
                final int _columnIndexOfPurchaseData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c4");
                final int _columnIndexOfTransactionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c5");
                final int _columnIndexOfOrigin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c7");
                final int _columnIndexOfLikelyPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c8");
                final int _columnIndexOfUsdPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c9");
                final List<DbSayPayPurchase> _result = new ArrayList<DbSayPayPurchase>();
                // Each matching row goes through the shared decoding, so one row with an unmapped
                // c6, c2 or c7 value makes the whole lookup fail.
                while (_stmt.step()) {
                    final String _tmpProductId;
                    _tmpProductId = _stmt.getText(_columnIndexOfProductId);
                    final BillingProductType _tmpType;
                    final Integer _tmp;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp = null;
                    } else {
                        _tmp = (int) (_stmt.getLong(_columnIndexOfType));
                    }
                    __productTypeConverter.getClass();
                    BillingProductType _tmp_1 = EnumLookup.fromValue(_tmp);
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.model.BillingProductType', but it was NULL.");
                    } else {
                        _tmpType = _tmp_1;
                    }
                    final ConfirmationStatus _tmpState;
                    final Integer _tmp_2;
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfState));
                    }
                    __stateConverter.getClass();
                    ConfirmationStatus _tmp_3 = PurchaseStateConverter.fromValue(_tmp_2);
                    if (_tmp_3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.`data`.db.model.DbSayPayPurchase.State', but it was NULL.");
                    } else {
                        _tmpState = _tmp_3;
                    }
                    final String _tmpDeveloperPayload;
                    _tmpDeveloperPayload = _stmt.getText(_columnIndexOfDeveloperPayload);
                    final String _tmpPurchaseData;
                    if (_stmt.isNull(_columnIndexOfPurchaseData)) {
                        _tmpPurchaseData = null;
                    } else {
                        _tmpPurchaseData = _stmt.getText(_columnIndexOfPurchaseData);
                    }
                    final String _tmpTransactionId;
                    _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId);
                    final PurchaseOrigin _tmpOrigin;
                    _tmpOrigin = parseSource(_stmt.getText(_columnIndexOfOrigin));
                    final String _tmpLikelyPrice;
                    _tmpLikelyPrice = _stmt.getText(_columnIndexOfLikelyPrice);
                    final float _tmpUsdPrice;
                    _tmpUsdPrice = (float) _stmt.getDouble(_columnIndexOfUsdPrice);
                    final DbSayPayPurchase _item_4 = new DbSayPayPurchase(_tmpProductId,_tmpType,_tmpState,_tmpDeveloperPayload,_tmpPurchaseData,_tmpTransactionId,_tmpOrigin,_tmpLikelyPrice,_tmpUsdPrice);
                    _result.add(_item_4);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    /**
     * Returns every row of t7 with no filter, as a new list in SQLite's order. The prepared
     * statement has no parameters to bind.
     */
    @Override
    public final Object queryAll(final Continuation<? super List<DbSayPayPurchase>> continuation) {
        final String _sql = "SELECT * FROM t7";
        // Read-only and without a transaction, like the other readers.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c1");
                final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c6");
                final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c2");
                final int _columnIndexOfDeveloperPayload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c3");
                final int _columnIndexOfPurchaseData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c4");
                final int _columnIndexOfTransactionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c5");
                final int _columnIndexOfOrigin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c7");
                final int _columnIndexOfLikelyPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c8");
                final int _columnIndexOfUsdPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c9");
                final List<DbSayPayPurchase> _result = new ArrayList<DbSayPayPurchase>();
                while (_stmt.step()) {
                    final String _tmpProductId;
                    _tmpProductId = _stmt.getText(_columnIndexOfProductId);
                    final BillingProductType _tmpType;
                    final Integer _tmp;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp = null;
                    } else {
                        _tmp = (int) (_stmt.getLong(_columnIndexOfType));
                    }
                    __productTypeConverter.getClass();
                    BillingProductType _tmp_1 = EnumLookup.fromValue(_tmp);
                    // Because nothing is filtered, any row with an unmapped product type anywhere
                    // in the table makes this call throw.
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.model.BillingProductType', but it was NULL.");
                    } else {
                        _tmpType = _tmp_1;
                    }
                    final ConfirmationStatus _tmpState;
                    final Integer _tmp_2;
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfState));
                    }
                    __stateConverter.getClass();
                    ConfirmationStatus _tmp_3 = PurchaseStateConverter.fromValue(_tmp_2);
                    if (_tmp_3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.`data`.db.model.DbSayPayPurchase.State', but it was NULL.");
                    } else {
                        _tmpState = _tmp_3;
                    }
                    final String _tmpDeveloperPayload;
                    _tmpDeveloperPayload = _stmt.getText(_columnIndexOfDeveloperPayload);
                    final String _tmpPurchaseData;
                    if (_stmt.isNull(_columnIndexOfPurchaseData)) {
                        _tmpPurchaseData = null;
                    } else {
                        _tmpPurchaseData = _stmt.getText(_columnIndexOfPurchaseData);
                    }
                    final String _tmpTransactionId;
                    _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId);
                    final PurchaseOrigin _tmpOrigin;
                    _tmpOrigin = parseSource(_stmt.getText(_columnIndexOfOrigin));
                    final String _tmpLikelyPrice;
                    _tmpLikelyPrice = _stmt.getText(_columnIndexOfLikelyPrice);
                    final float _tmpUsdPrice;
                    _tmpUsdPrice = (float) _stmt.getDouble(_columnIndexOfUsdPrice);
                    final DbSayPayPurchase _item_6 = new DbSayPayPurchase(_tmpProductId,_tmpType,_tmpState,_tmpDeveloperPayload,_tmpPurchaseData,_tmpTransactionId,_tmpOrigin,_tmpLikelyPrice,_tmpUsdPrice);
                    _result.add(_item_6);
                }
                // The list holds one object per row; an empty table gives an empty list.
                return _result;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    /**
     * Maps the text stored in c7 to a PurchaseOrigin by exact, case-sensitive comparison with
     * three names. For example, "WebShop" gives PurchaseOrigin.WebShop, while "webshop" reaches
     * the throw below. Each reader calls it once per row.
     */
    public static PurchaseOrigin parseSource(final String value) {
        {
            // A switch on a String calls hashCode on the value, so a null argument throws
            // NullPointerException before any case is checked.
            switch(value) {
                case "Unknown": {
                    return PurchaseOrigin.Unknown;
                }
                case "Payment": {
                    return PurchaseOrigin.Payment;
                }
                case "WebShop": {
                    return PurchaseOrigin.WebShop;
                }
            }
        }
        // Reached for any text other than the three names. The message includes the text, so a bad
        // stored value can be seen in the failure.
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
}

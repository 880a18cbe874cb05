/*
 * Room insert adapter that writes DbPurchaseAnalytics rows into table t4, binding id, sent flag
 * and validated flag to the three placeholders in that order.
 */
package pellevan.saykit.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseAnalytics;

public final class PurchaseAnalyticsInsertAdapter extends EntityInsertAdapter {
    @Override
    public void bind(SQLiteStatement sQLiteStatement, Object obj) {
        DbPurchaseAnalytics dbPurchaseAnalytics = (DbPurchaseAnalytics) obj;
        sQLiteStatement.bindText(1, dbPurchaseAnalytics.getId());
        // Booleans are stored as integers, 1 for true and 0 for false, in both columns.
        sQLiteStatement.bindLong(2, dbPurchaseAnalytics.isSent() ? 1 : 0);
        sQLiteStatement.bindLong(3, dbPurchaseAnalytics.isValidated() ? 1 : 0);
    }

    @Override
    public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique key replaces the existing row instead
        // of making the insert fail.
        return "INSERT OR REPLACE INTO `t4` (`c1`,`c2`,`c3`) VALUES (?,?,?)";
    }
}

/*
 * Binds a product-info entity into an insert-or-replace statement on table t3, writing its id and
 * the integer value of its type.
 */
package pellevan.saykit.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import pellevan.saykit.feature.purchase.data.db.model.DbProductInfo;

public final class ProductInfoInsertAdapter extends EntityInsertAdapter {
    public ProductInfoInsertAdapter(RoomBillingProductInfoDao roomBillingProductInfoDao) {
    }

    @Override
    public final void bind(SQLiteStatement statement, Object o) {
        DbProductInfo entity = (DbProductInfo) o;
        statement.bindText(1, entity.getId());
        // Placeholders are 1-based: index 1 takes the id text and index 2 takes the type value. On
        // a constraint conflict, INSERT OR REPLACE deletes the old row instead of failing.
        statement.bindLong(2, Integer.valueOf(entity.getType().value).intValue());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `t3` (`c1`,`c2`) VALUES (?,?)";
    }
}

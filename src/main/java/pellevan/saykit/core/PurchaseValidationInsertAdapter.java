/*
 * Binds a purchase-validation entity into an insert-or-replace statement on table t2 with four
 * columns: id, response category code, validated flag and duration. Each nullable field is either
 * converted to a long or bound as SQL NULL, so a missing value stays distinct from zero.
 */
package pellevan.saykit.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.time.Duration;

import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseValidation;

public final class PurchaseValidationInsertAdapter extends EntityInsertAdapter {
    public PurchaseValidationInsertAdapter(RoomPurchaseValidationDao roomPurchaseValidationDao) {
    }

    @Override
    public final void bind(SQLiteStatement statement, Object o) {
        DbPurchaseValidation entity = (DbPurchaseValidation) o;
        statement.bindText(1, entity.getId());
        ResponseCategory responseCategory = entity.getResponseCategory();
        Integer numValueOf;
        // A null category binds NULL. Otherwise its code is used, and a null code also binds NULL.
        if (responseCategory != null) {
            numValueOf = responseCategory.code;
        } else {
            numValueOf = null;
        }
        if (numValueOf == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, numValueOf.intValue());
        }
        Boolean boolValueOf = entity.getValidated();
        Integer numValueOf2;
        // The boolean is stored as 1 or 0, since SQLite has no boolean type; null stays NULL.
        if (boolValueOf != null) {
            numValueOf2 = boolValueOf.booleanValue() ? 1 : 0;
        } else {
            numValueOf2 = null;
        }
        if (numValueOf2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, numValueOf2.intValue());
        }
        // The duration is boxed so that an absent value can be detected, then stored as whole
        // milliseconds. For example, 2000.9 ms is stored as 2000, because the fraction is dropped.
        Object duration = DurationJvm.box(entity.getDuration());
        Long lValueOf = null;
        if (duration != null) {
            lValueOf = DurationJvm.getInWholeMilliseconds(DurationJvm.unbox(duration));
        }
        if (lValueOf == null) {
            statement.bindNull(4);
            // Returning here skips the bindLong below, so column 4 is bound exactly once.
            return;
        }
        statement.bindLong(4, lValueOf);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `t2` (`c1`,`c2`,`c3`,`c4`) VALUES (?,?,?,?)";
    }
}

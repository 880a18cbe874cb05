/*
 * Room adapter that deletes a DbFailedConfirmation row whose column c1 matches the entity's id.
 */
package pellevan.saykit.core;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import pellevan.saykit.feature.purchase.data.db.model.DbFailedConfirmation;

public final class FailedConfirmationDeleteAdapter extends EntityDeleteOrUpdateAdapter<DbFailedConfirmation> {
    @Override
    public void bind(SQLiteStatement statement, DbFailedConfirmation entity) {
        // The id fills the single placeholder at index 1, because SQLite parameters are counted
        // from 1.
        statement.bindText(1, entity.getId());
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `t1` WHERE `c1` = ?";
    }
}

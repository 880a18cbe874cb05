/*
 * Room insert adapter writing EventEntity rows into EVENTS; any constraint conflict, such as a
 * duplicate id, fails the statement with an error.
 */
package pellevan.saykit.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import pellevan.saykit.feature.analytics.database.EventEntity;

public final class AbortEventInsertAdapter extends EntityInsertAdapter<EventEntity> {

    @Override
    public final String createQuery() {
        // nullif binds an id of 0 as NULL instead of a literal 0 key.
        return "INSERT OR ABORT INTO `EVENTS` (`id`,`body`,`created`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SQLiteStatement statement, EventEntity entity) {
        // Bind order must match the placeholders: id, then body, then created.
        statement.bindLong(1, entity.getId());
        statement.bindBlob(2, entity.getBody());
        statement.bindLong(3, entity.getCreated());
    }
}

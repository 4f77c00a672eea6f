/*
 * Reusable Room update that sets isAvailable to 0 on conversations matching both itemId and
 * itemType; callers bind itemId first, then itemType, in placeholder order.
 */
package app.conversation.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkUnavailableByTypeQuery extends SharedSQLiteStatement {
    @NonNull
    @Override
    public final String createQuery() {
        return "update conversations set isAvailable = 0 where itemId == ? and itemType == ?";
    }

    public MarkUnavailableByTypeQuery(final RoomDatabase database) {
        super(database);
    }
}

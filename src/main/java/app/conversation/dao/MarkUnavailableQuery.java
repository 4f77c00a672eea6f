/*
 * Reusable Room update that sets isAvailable to 0 on every conversation row with the bound itemId,
 * whatever its itemType; UpdateItemDetailsQuery sets it back to 1.
 */
package app.conversation.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkUnavailableQuery extends SharedSQLiteStatement {
    @NonNull
    @Override
    public final String createQuery() {
        return "update conversations set isAvailable = 0 where itemId == ?";
    }

    public MarkUnavailableQuery(final RoomDatabase database) {
        super(database);
    }
}

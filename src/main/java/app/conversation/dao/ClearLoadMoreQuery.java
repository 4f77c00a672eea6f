/*
 * Holds a reusable Room update that sets shouldLoadMoreConversations to 0 for the one conversation
 * whose conversationId matches the single bound parameter.
 */
package app.conversation.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearLoadMoreQuery extends SharedSQLiteStatement {
    @NonNull
    @Override
    public final String createQuery() {
        return "update conversations set shouldLoadMoreConversations = 0 where conversationId == ?";
    }

    public ClearLoadMoreQuery(final RoomDatabase database) {
        super(database);
    }
}

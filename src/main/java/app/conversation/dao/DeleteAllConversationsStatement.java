/*
 * Supplies the SQL that removes every row from conversations. SharedSQLiteStatement compiles it
 * once and hands the same statement to repeated callers.
 */
package app.conversation.dao;

import androidx.annotation.NonNull;

public final class DeleteAllConversationsStatement extends androidx.room.SharedSQLiteStatement {
    public DeleteAllConversationsStatement(final androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        final String _query;
        _query = "delete from conversations";
        return _query;
    }
}

/*
 * Supplies a delete of the conversations row matching one conversationId. The caller binds that
 * value to the single placeholder before running the shared statement.
 */
package app.conversation.dao;

import androidx.annotation.NonNull;

public final class DeleteConversationByIdStatement extends androidx.room.SharedSQLiteStatement {
    public DeleteConversationByIdStatement(final androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        final String _query;
        _query = "delete from conversations where conversationId = ?";
        return _query;
    }
}

package app.conversation.dao;

import androidx.annotation.NonNull;

/**
 * Deletes by the conversationId column. A NULL argument matches no row, since = NULL is never
 * true.
 */
public final class DeleteConversationByIdStatement extends androidx.room.C_2 {
    public DeleteConversationByIdStatement(final androidx.room.t_2 database) {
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

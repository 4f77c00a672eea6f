/*
 * Runs one insert-or-update of a message inside a Room transaction and returns the int produced by
 * the DAO's filterStateAdapter; MessageDaoImpl.insertOrUpdateMessage passes it to
 * CoroutinesRoom.execute.
 */
package app.messages.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel;

import java.util.concurrent.Callable;

public final class InsertMessageCallable implements Callable {
    public final MessageModel model;
    public final MessageDaoImpl messageDao;

    public InsertMessageCallable(MessageDaoImpl messageDao, MessageModel model) {
        this.messageDao = messageDao;
        this.model = model;
    }

    @Override
    @NonNull
    public final Object call() {
        RoomDatabase database = this.messageDao.database;
        database.beginTransaction();
        try {
            int result = this.messageDao.filterStateAdapter.handle(this.model);
            // Marked successful only after handle returns; if handle throws, endTransaction in the
            // finally block ends the transaction without this mark, so the write is rolled back.
            database.setTransactionSuccessful();
            // The int is boxed to Integer because the raw Callable returns Object.
            return result;
        } finally {
            database.endTransaction();
        }
    }
}

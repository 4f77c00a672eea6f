/*
 * Executes the shared onKmCallback statement as an update or delete inside a transaction and
 * returns the number of rows it changed; MessageDaoImpl.getMessagesCount schedules it through
 * CoroutinesRoom.execute.
 */
package app.messages.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class MessageCountCallable implements Callable {
    public final MessageDaoImpl messageDao;

    public MessageCountCallable(MessageDaoImpl messageDao) {
        this.messageDao = messageDao;
    }

    @Override
    @NonNull
    public final Object call() {
        SharedSQLiteStatement statement = this.messageDao.onKmCallback;
        RoomDatabase database = this.messageDao.database;
        // acquire hands out the reusable compiled statement; the outer finally releases it even
        // when the transaction throws, so it is never left checked out.
        SupportSQLiteStatement acquiredStatement = statement.acquire();
        Integer result;
        try {
            database.beginTransaction();
            try {
                // The value is the count of rows affected by the statement, boxed to Integer for
                // the raw Callable.
                result = acquiredStatement.executeUpdateDelete();
                // Without this mark, endTransaction would roll the change back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(acquiredStatement);
        }
        return result;
    }
}

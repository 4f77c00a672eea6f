/*
 * Runs the DAO's model-search clear statement once per call, inside a database transaction, and
 * returns null when it succeeds.
 */
package app.search2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ModelSearchClearCallable implements Callable {
    public final SearchDao_Impl dao;

    public ModelSearchClearCallable(SearchDao_Impl searchDao_Impl) {
        this.dao = searchDao_Impl;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement clearStatement = this.dao.modelSearchClearStatement;
        RoomDatabase __db = this.dao.database;
        // Acquired before the try, so the outer finally only releases a statement that was
        // actually handed out. It is released even if starting the transaction throws.
        SupportSQLiteStatement statement = clearStatement.acquire();
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Without this call, endTransaction would roll the delete back instead of
                // committing it.
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            clearStatement.release(statement);
        }
        return null;
    }
}

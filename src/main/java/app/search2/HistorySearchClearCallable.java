/*
 * Runs the DAO's shared history-clearing statement once per call, inside a database transaction.
 * This lets a reactive type execute it on subscription.
 */
package app.search2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class HistorySearchClearCallable implements Callable {
    /**
     * Source of both the pooled statement and the database that the transaction runs on.
     */
    public final SearchDao_Impl dao;

    public HistorySearchClearCallable(SearchDao_Impl searchDao_Impl) {
        this.dao = searchDao_Impl;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement clearStatement = this.dao.historyClearStatement;
        RoomDatabase __db = this.dao.database;
        // acquire hands out the compiled statement for reuse. The outer finally returns it even if
        // the transaction fails to start.
        SupportSQLiteStatement statement = clearStatement.acquire();
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Skipped when the delete throws, so endTransaction rolls the delete back instead
                // of committing it.
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            clearStatement.release(statement);
        }
        // The result carries no data; success is signalled by returning without an exception.
        return null;
    }
}

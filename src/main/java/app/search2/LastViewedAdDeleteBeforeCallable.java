/*
 * Deletes last-viewed ads older than a given date. It borrows the DAO's shared delete statement,
 * binds the cutoff converted to a Long, and runs the delete in a transaction. It then returns the
 * statement to the DAO in the outer finally.
 */
package app.search2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import conversion.Converters;

import java.util.Date;
import java.util.concurrent.Callable;

public final class LastViewedAdDeleteBeforeCallable implements Callable {
    public final LastViewedDaoImpl dao;
    public final Date date;

    public LastViewedAdDeleteBeforeCallable(LastViewedDaoImpl lastViewedDaoImpl, Date date) {
        this.dao = lastViewedDaoImpl;
        this.date = date;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement deleteBeforeStatement = this.dao.deleteBeforeStatement;
        RoomDatabase __db = this.dao.database;
        SupportSQLiteStatement statement = deleteBeforeStatement.acquire();
        // The cutoff is bound before the transaction starts. A null conversion binds NULL, and
        // because a comparison with NULL is never true, no rows are deleted in that case.
        Long timestamp = Converters.fromDate(this.date);
        if (timestamp == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, timestamp.longValue());
        }
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            deleteBeforeStatement.release(statement);
        }
        return null;
    }
}

/*
 * Inserts one LastViewedDetailForBraze through the DAO's brazeDetailInsertAdapter, inside a
 * transaction on the DAO's database. Success is marked only if the insert returns. endTransaction
 * in finally commits, or rolls back when the insert threw. call returns null, so only completion
 * or the exception reaches the caller.
 */
package app.search2;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Inserts or replaces one Braze detail inside a transaction; a throw rolls it back.
 */
public final class LastViewedDetailForBrazeInsertCallable implements Callable<Object> {
    public final LastViewedDaoImpl dao;
    public final LastViewedDetailForBraze item;

    public LastViewedDetailForBrazeInsertCallable(LastViewedDaoImpl lastViewedDaoImpl, LastViewedDetailForBraze lastViewedDetailForBraze) {
        this.dao = lastViewedDaoImpl;
        this.item = lastViewedDetailForBraze;
    }

    @Override
    public final Object call() {
        RoomDatabase __db = this.dao.database;
        __db.beginTransaction();
        try {
            this.dao.brazeDetailInsertAdapter.insert(this.item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return null;
    }
}

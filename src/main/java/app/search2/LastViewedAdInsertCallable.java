/*
 * Inserts one LastViewedAd through the DAO's insert adapter inside a transaction, returning null
 * on success.
 */
package app.search2;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class LastViewedAdInsertCallable implements Callable {
    public final LastViewedDaoImpl dao;
    public final LastViewedAd item;

    public LastViewedAdInsertCallable(LastViewedDaoImpl lastViewedDaoImpl, LastViewedAd lastViewedAd) {
        this.dao = lastViewedDaoImpl;
        this.item = lastViewedAd;
    }

    @Override
    public final Object call() {
        RoomDatabase __db = this.dao.database;
        __db.beginTransaction();
        try {
            this.dao.lastViewedAdInsertAdapter.insert(this.item);
            // Only reached when the insert did not throw. Otherwise endTransaction rolls the write
            // back and the exception propagates to the caller.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return null;
    }
}

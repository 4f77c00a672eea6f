/*
 * Inserts one LastContactedAd through the DAO's insert adapter, inside a transaction on the DAO's
 * database. setTransactionSuccessful is reached only if the insert returns. endTransaction in
 * finally then commits, or rolls back if the insert threw. call returns null, so callers learn
 * only whether it completed or threw.
 */
package app.search2;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Inserts one contacted ad inside a transaction; a throw rolls it back.
 */
public final class LastContactedAdInsertCallable implements Callable<Object> {
    public final LastContactedAdDaoImpl dao;
    public final LastContactedAd item;

    public LastContactedAdInsertCallable(LastContactedAdDaoImpl lastContactedAdDaoImpl, LastContactedAd lastContactedAd) {
        this.dao = lastContactedAdDaoImpl;
        this.item = lastContactedAd;
    }

    @Override
    public final Object call() {
        RoomDatabase __db = this.dao.database;
        __db.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return null;
    }
}

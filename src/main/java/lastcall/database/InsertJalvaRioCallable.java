/*
 * Callable that inserts one JalvaRio row through the DAO's insertion adapter inside a database
 * transaction, then returns Unit.
 */
package lastcall.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertJalvaRioCallable implements Callable {
    public final JalvaRioDaoImpl dao;
    public final JalvaRio jalvaRio;

    public InsertJalvaRioCallable(JalvaRioDaoImpl dao, JalvaRio jalvaRio) {
        this.dao = dao;
        this.jalvaRio = jalvaRio;
    }

    @Override
    @NonNull
    public final Object call() {
        JalvaRioDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.insertionAdapter.insert(jalvaRio);
            // This line is reached only if insert does not throw. endTransaction in the finally
            // block then commits; without this mark, the transaction rolls back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}

/*
 * Room DAO for the last_call_seen table. Inserts run an InsertJalvaRioCallable and lookups run a
 * query by adId, both through CoroutinesRoom.execute with the caller's continuation.
 */
package lastcall.database;

import kotlin.coroutines.Continuation;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;

import coches.net.detail.lastcall.database.LastCallSeenDatabase_Impl;


public final class JalvaRioDaoImpl implements JalvaRioDao {
    public final LastCallSeenDatabase_Impl database;
    public final JalvaRioInsertAdapter insertionAdapter;

    public JalvaRioDaoImpl(@NonNull LastCallSeenDatabase_Impl database) {
        this.database = database;
        insertionAdapter = new JalvaRioInsertAdapter(database);
        new JalvaRioDeleteAdapter(database);
    }

    @Override
    public final Object insert(JalvaRio jalvaRio, Continuation continuation) {
        InsertJalvaRioCallable callable = new InsertJalvaRioCallable(this, jalvaRio);
        // The true flag runs the callable in a transaction context.
        return androidx.room.CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object hasEverSeenThisLastCall(String adId, Continuation continuation) {
        // The query is acquired with room for one bound argument, which adId fills at index 1. The
        // cancellation signal lets Room cancel the query if the coroutine is cancelled.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM last_call_seen WHERE adId == ?", 1);
        query.bindString(1, adId);
        CancellationSignal signal = new CancellationSignal();
        HasEverSeenCallable callable = new HasEverSeenCallable(1, this, query);
        return androidx.room.CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }
}

/*
 * Room-style DAO over the metrics database for last-viewed ads and their detail records. The
 * constructor builds one insert adapter per entity and one shared delete statement. The callables
 * created by each public method reach back through this instance for the database, the adapters
 * and the statement. Every method only wraps a callable in a Completable or Single, so no database
 * work happens until subscription, and each subscription reruns the callable.
 */
package app.search2;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;

import coches.net.tagging.data.MetricsDatabase_Impl;

import conversion.Converters;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.conversation.dao.MultiQueryCallable;

public final class LastViewedDaoImpl implements LastViewedDao {
    public final MetricsDatabase_Impl database;
    public final LastViewedAdInsertAdapter lastViewedAdInsertAdapter;
    public final Converters converters = new Converters();
    public final LastViewedDetailForBrazeInsertAdapter brazeDetailInsertAdapter;
    /**
     * Shared by every deleteBefore call. SharedSQLiteStatement reuses its compiled statement while
     * it is free and compiles another when it is already in use.
     */
    public final LastViewedAdDeleteBefore deleteBeforeStatement;

    public LastViewedDaoImpl(@NonNull MetricsDatabase_Impl __db) {
        this.database = __db;
        this.lastViewedAdInsertAdapter = new LastViewedAdInsertAdapter(this, __db);
        this.brazeDetailInsertAdapter = new LastViewedDetailForBrazeInsertAdapter(this, __db);
        this.deleteBeforeStatement = new LastViewedAdDeleteBefore(__db);
    }

    @Override
    public final Completable insert(LastViewedAd lastViewedAd) {
        return Completable.fromCallable(new LastViewedAdInsertCallable(this, lastViewedAd));
    }

    @Override
    public final Completable deleteBefore(Date date) {
        return Completable.fromCallable(new LastViewedAdDeleteBeforeCallable(this, date));
    }

    @Override
    public final Single<List<LastViewedDetailForBraze>> observeBrazeDetails() {
        // Newest details first; the query takes no bind arguments.
        return Single.fromCallable((Callable<List<LastViewedDetailForBraze>>) (Callable) new MultiQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM LastViewedDetailForBrazeEntity ORDER BY date DESC", 0), 1));
    }

    @Override
    public final Completable insertBrazeDetail(LastViewedDetailForBraze lastViewedDetailForBraze) {
        return Completable.fromCallable(new LastViewedDetailForBrazeInsertCallable(this, lastViewedDetailForBraze));
    }

    @Override
    public final Single<List<LastViewedAd>> findAll() {
        // Oldest ads first, the reverse of the detail ordering, with no bind arguments.
        return Single.fromCallable((Callable<List<LastViewedAd>>) new LastViewedAdQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM LastViewedAdEntity ORDER BY date ASC", 0)));
    }
}

/*
 * Implements the contacted-ad contract on the metrics database. insert wraps a callable that uses
 * the insert adapter, and findAll wraps a callable around a pooled query over the whole table.
 * Neither method touches the database until the returned Completable or Single is subscribed.
 */
package app.search2;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;

import coches.net.tagging.data.MetricsDatabase_Impl;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public final class LastContactedAdDaoImpl implements LastContactedAdDao {
    public final MetricsDatabase_Impl database;
    public final LastContactedAdInsertAdapter insertAdapter;

    public LastContactedAdDaoImpl(@NonNull MetricsDatabase_Impl metricsDatabase_Impl) {
        this.database = metricsDatabase_Impl;
        this.insertAdapter = new LastContactedAdInsertAdapter(metricsDatabase_Impl);
        new LastContactedAdDeleteAll(metricsDatabase_Impl);
    }

    @Override
    public final Completable insert(LastContactedAd lastContactedAd) {
        return Completable.fromCallable(new LastContactedAdInsertCallable(this, lastContactedAd));
    }

    @Override
    public final Single<List<LastContactedAd>> findAll() {
        // The query is acquired once per findAll call, with zero bind arguments, and handed to the
        // callable that runs it.
        return Single.fromCallable(new LastContactedAdQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM LastContactedAdEntity", 0)));
    }
}

package app.search2;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;

import coches.net.tagging.data.MetricsDatabase_Impl;

import tasks.EntityInsertCallable;
import tasks.EntityQueryCallable;

/**
 * Each method wraps a callable in a result object; the insert adapter is built once and shared.
 */
public final class LastContactedAdDaoImpl implements LastContactedAdDao {
    public final MetricsDatabase_Impl database;
    public final LastContactedAdInsertAdapter insertAdapter;

    public LastContactedAdDaoImpl(@NonNull MetricsDatabase_Impl metricsDatabase_Impl) {
        this.database = metricsDatabase_Impl;
        this.insertAdapter = new LastContactedAdInsertAdapter(metricsDatabase_Impl);
        new LastContactedAdDeleteAll(metricsDatabase_Impl);
    }

    @Override
    public final or.f_2 insert(LastContactedAd lastContactedAd) {
        return new or.f_2(new EntityInsertCallable(1, this, lastContactedAd));
    }

    @Override
    public final tr.b_2 findAll() {
        // Returns every stored contacted ad with no ordering clause, so row order is not fixed.
        return new tr.b_2<>(new com.oblera.formbuilder.usecases.e_2(new EntityQueryCallable(this, RoomSQLiteQuery.g(0, "SELECT * FROM LastContactedAdEntity"), 1)));
    }
}

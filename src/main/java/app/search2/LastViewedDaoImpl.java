package app.search2;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;

import coches.net.tagging.data.MetricsDatabase_Impl;

import conversion.Converters;

import java.util.Date;

import app.conversation.dao.MultiQueryCallable;
import tasks.EntityReplaceCallable;

/**
 * Holds one instance each of the two insert adapters and the delete statement, reused across
 * calls.
 */
public final class LastViewedDaoImpl implements LastViewedDao {
    public final MetricsDatabase_Impl database;
    public final LastViewedAdInsertAdapter lastViewedAdInsertAdapter;
    public final Converters converters = new Converters(1);
    public final LastViewedDetailForBrazeInsertAdapter brazeDetailInsertAdapter;
    public final LastViewedAdDeleteBefore deleteBeforeStatement;

    public LastViewedDaoImpl(@NonNull MetricsDatabase_Impl __db) {
        this.database = __db;
        // Adapters get this dao as well as the database.
        this.lastViewedAdInsertAdapter = new LastViewedAdInsertAdapter(this, __db);
        this.brazeDetailInsertAdapter = new LastViewedDetailForBrazeInsertAdapter(this, __db);
        this.deleteBeforeStatement = new LastViewedAdDeleteBefore(__db);
    }

    @Override
    public final or.f_2 insert(LastViewedAd lastViewedAd) {
        return new or.f_2(new LastViewedAdInsertCallable(this, lastViewedAd));
    }

    @Override
    public final or.f_2 deleteBefore(Date date) {
        // The date is converted and bound when the callable runs, not here.
        return new or.f_2(new LastViewedAdDeleteBeforeCallable(this, date));
    }

    @Override
    public final tr.b_2 observeBrazeDetails() {
        // Newest first: Braze details are ordered by date descending, the reverse of findAll.
        return new tr.b_2<>(new com.oblera.formbuilder.usecases.e_2(new MultiQueryCallable(this, RoomSQLiteQuery.g(0, "SELECT * FROM LastViewedDetailForBrazeEntity ORDER BY date DESC"), 1)));
    }

    @Override
    public final or.f_2 insertBrazeDetail(LastViewedDetailForBraze lastViewedDetailForBraze) {
        return new or.f_2(new EntityReplaceCallable(1, this, lastViewedDetailForBraze));
    }

    @Override
    public final tr.b_2 findAll() {
        // Oldest first, by ascending date.
        return new tr.b_2<>(new com.oblera.formbuilder.usecases.e_2(new LastViewedAdQueryCallable(this, RoomSQLiteQuery.g(0, "SELECT * FROM LastViewedAdEntity ORDER BY date ASC"))));
    }
}

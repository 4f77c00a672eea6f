/*
 * Maps a last-viewed ad detail onto the fourteen placeholders of an insert into its detail table.
 * Thirteen text fields come first and the date last, in the same order as the column list in
 * createQuery. The query uses INSERT OR REPLACE, so a row clashing with an existing unique key
 * replaces it instead of failing.
 */
package app.search2;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import coches.net.tagging.data.MetricsDatabase_Impl;

import conversion.Converters;

public final class LastViewedDetailForBrazeInsertAdapter extends EntityInsertionAdapter {
    public final LastViewedDaoImpl daoImpl;

    public LastViewedDetailForBrazeInsertAdapter(LastViewedDaoImpl lastViewedDaoImpl, MetricsDatabase_Impl metricsDatabase_Impl) {
        super(metricsDatabase_Impl);
        this.daoImpl = lastViewedDaoImpl;
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object item) {
        LastViewedDetailForBraze lastViewedDetailForBraze = (LastViewedDetailForBraze) item;
        // Positions are 1-based and must stay aligned with the column list. Moving a column in the
        // query without moving its bind, or the reverse, would store values in the wrong columns.
        statement.bindString(1, lastViewedDetailForBraze.adId);
        statement.bindString(2, lastViewedDetailForBraze.price);
        statement.bindString(3, lastViewedDetailForBraze.financedPrice);
        statement.bindString(4, lastViewedDetailForBraze.title);
        statement.bindString(5, lastViewedDetailForBraze.province);
        statement.bindString(6, lastViewedDetailForBraze.fuelType);
        statement.bindString(7, lastViewedDetailForBraze.year);
        statement.bindString(8, lastViewedDetailForBraze.mainPhotoUrl);
        statement.bindString(9, lastViewedDetailForBraze.url);
        statement.bindString(10, lastViewedDetailForBraze.km);
        statement.bindString(11, lastViewedDetailForBraze.warranty);
        statement.bindString(12, lastViewedDetailForBraze.taxes);
        statement.bindString(13, lastViewedDetailForBraze.adUserId);
        // The date is the only value here that can be bound as NULL. It is written as a Long
        // whenever the converter returns one.
        Long timestamp = Converters.fromDate(lastViewedDetailForBraze.date);
        if (timestamp == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, timestamp.longValue());
        }
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `LastViewedDetailForBrazeEntity` (`adId`,`price`,`financedPrice`,`title`,`province`,`fuelType`,`year`,`mainPhotoUrl`,`url`,`km`,`warranty`,`taxes`,`adUserId`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}

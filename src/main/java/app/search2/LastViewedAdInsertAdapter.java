/*
 * Turns a LastViewedAd into the three parameters of an insert into LastViewedAdEntity, converting
 * the date to a Long and the province id list to a single string. The query uses INSERT OR
 * REPLACE, so saving a row that clashes with a unique key overwrites it rather than failing.
 */
package app.search2;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import coches.net.tagging.data.MetricsDatabase_Impl;

import conversion.Converters;

public final class LastViewedAdInsertAdapter extends EntityInsertionAdapter {
    public final LastViewedDaoImpl daoImpl;

    public LastViewedAdInsertAdapter(LastViewedDaoImpl lastViewedDaoImpl, MetricsDatabase_Impl metricsDatabase_Impl) {
        super(metricsDatabase_Impl);
        this.daoImpl = lastViewedDaoImpl;
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object item) {
        LastViewedAd lastViewedAd = (LastViewedAd) item;
        statement.bindString(1, lastViewedAd.id);
        Long timestamp = Converters.fromDate(lastViewedAd.date);
        if (timestamp == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, timestamp.longValue());
        }
        // The list is flattened by the converter, and a null result is bound as SQL NULL. The
        // query callable turns this column back into a list through the matching toList.
        String provinceIds = Converters.fromList(lastViewedAd.searchProvinceIds);
        if (provinceIds == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, provinceIds);
        }
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `LastViewedAdEntity` (`id`,`date`,`searchProvinceIds`) VALUES (?,?,?)";
    }
}

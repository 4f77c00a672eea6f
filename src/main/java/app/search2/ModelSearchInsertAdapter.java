/*
 * Binds a ModelSearch into an insert into ModelSearchEntity that aborts on a constraint conflict.
 * The brand and model ids come first, then the date as a Long, then the id.
 */
package app.search2;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import coches.net.tagging.data.MetricsDatabase_Impl;

import conversion.Converters;

public final class ModelSearchInsertAdapter extends EntityInsertionAdapter {
    public final SearchDao_Impl daoImpl;

    public ModelSearchInsertAdapter(SearchDao_Impl searchDao_Impl, MetricsDatabase_Impl metricsDatabase_Impl) {
        super(metricsDatabase_Impl);
        this.daoImpl = searchDao_Impl;
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object item) {
        ModelSearch modelSearch = (ModelSearch) item;
        statement.bindString(1, modelSearch.brandId);
        statement.bindString(2, modelSearch.modelId);
        // A null converted date is stored as SQL NULL instead of a number.
        Long timestamp = Converters.fromDate(modelSearch.date);
        if (timestamp == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, timestamp.longValue());
        }
        // Through nullif in the query, an id of 0 is written as NULL, and any other id is kept as
        // is.
        statement.bindLong(4, modelSearch.id);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR ABORT INTO `ModelSearchEntity` (`brandId`,`modelId`,`date`,`_id`) VALUES (?,?,?,nullif(?, 0))";
    }
}

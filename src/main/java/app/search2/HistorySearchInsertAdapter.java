/*
 * Maps a HistorySearch onto the five placeholders of an insert into the HistorySearch table, with
 * bind positions following the column order in createQuery. A row that conflicts on a constraint
 * aborts the insert with an error rather than replacing the existing row.
 */
package app.search2;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import coches.net.tagging.data.MetricsDatabase_Impl;

import conversion.Converters;

public final class HistorySearchInsertAdapter extends EntityInsertionAdapter {
    public final SearchDao_Impl daoImpl;

    public HistorySearchInsertAdapter(SearchDao_Impl searchDao_Impl, MetricsDatabase_Impl metricsDatabase_Impl) {
        super(metricsDatabase_Impl);
        this.daoImpl = searchDao_Impl;
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object item) {
        HistorySearch historySearch = (HistorySearch) item;
        // The date is stored as the converter's Long, and a null result is written as SQL NULL.
        Long timestamp = Converters.fromDate(historySearch.date);
        if (timestamp == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, timestamp.longValue());
        }
        statement.bindString(2, historySearch.title);
        String countNumber = historySearch.countNumber;
        if (countNumber == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, countNumber);
        }
        statement.bindLong(4, historySearch.idHistorySearch);
        // An id of 0 passes through nullif in the query and is written as NULL, so a new entity
        // with id 0 carries no explicit key value. Any other value is inserted as given.
        statement.bindLong(5, historySearch.id);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR ABORT INTO `HistorySearch` (`date`,`title`,`countNumber`,`idHistorySearch`,`_id`) VALUES (?,?,?,?,nullif(?, 0))";
    }
}

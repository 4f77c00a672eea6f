/*
 * Reads every row of the query it is given into LastViewedAd objects. Column positions are looked
 * up once by name, then each cursor row is converted, with the date required and the province id
 * list optional. The pooled query is owned by this callable, while the cursor is closed at the end
 * of every call, even when a row fails.
 */
package app.search2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import conversion.Converters;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class LastViewedAdQueryCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final LastViewedDaoImpl dao;

    public LastViewedAdQueryCallable(LastViewedDaoImpl lastViewedDaoImpl, RoomSQLiteQuery query) {
        this.dao = lastViewedDaoImpl;
        this.statement = query;
    }

    // Hands the pooled query back once this callable is collected.
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
        ArrayList list;
        try {
            // getColumnIndexOrThrow fails at once if a column is absent from the result, instead
            // of yielding an index that would break every read below.
            int columnIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int columnIndexOfSearchProvinceIds = CursorUtil.getColumnIndexOrThrow(cursor, "searchProvinceIds");
            // Presized to the row count so the list does not grow while it is filled.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.getString(columnIndexOfId);
                Long timestamp = null;
                if (!cursor.isNull(columnIndexOfDate)) {
                    timestamp = Long.valueOf(cursor.getLong(columnIndexOfDate));
                }
                Date date = Converters.toDate(timestamp);
                // A row whose date column is NULL, or for which the converter returns null, aborts
                // the whole read with this exception, and no partial list is returned.
                if (date == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                String searchProvinceIds = null;
                if (!cursor.isNull(columnIndexOfSearchProvinceIds)) {
                    searchProvinceIds = cursor.getString(columnIndexOfSearchProvinceIds);
                }
                // A NULL column reaches toList as null, and whatever list it returns is stored on
                // the ad.
                ArrayList provinceIds = Converters.toList(searchProvinceIds);
                list.add(new LastViewedAd(id, date, provinceIds));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}

/*
 * Runs the DAO's prepared query and maps each row into a LastContactedAd, copying the generated
 * _id onto it. The cursor is closed in finally, even if mapping throws. The statement is not
 * released by call, only in finalize.
 */
package app.search2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads LastContactedAdEntity rows into LastContactedAd objects; the cursor is closed even if
 * mapping throws.
 */
public final class LastContactedAdQueryCallable implements Callable<List<LastContactedAd>> {
    public final RoomSQLiteQuery statement;
    public final LastContactedAdDaoImpl dao;

    public LastContactedAdQueryCallable(LastContactedAdDaoImpl lastContactedAdDaoImpl, RoomSQLiteQuery query) {
        this.dao = lastContactedAdDaoImpl;
        this.statement = query;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final List<LastContactedAd> call() {
        // Passing false and null reads the cursor directly, with no cancellation signal.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // The column indexes are looked up once, before any row is read. A missing column
            // throws here.
            int columnIndexOfAdId = CursorUtil.getColumnIndexOrThrow(cursor, "adId");
            int columnIndexOfContactedByMail = CursorUtil.getColumnIndexOrThrow(cursor, "contactedByMail");
            int columnIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            // The list is sized to the row count. No rows give an empty list, not null.
            ArrayList<LastContactedAd> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // contactedByMail is stored as an integer and any non-zero value reads as true: 1
                // gives true, 0 gives false.
                LastContactedAd item = new LastContactedAd(cursor.getString(columnIndexOfAdId), cursor.getInt(columnIndexOfContactedByMail) != 0);
                // id is not a constructor parameter, so it is set after construction.
                item.id = cursor.getInt(columnIndexOfId);
                list.add(item);
            }
            return list;
        } finally {
            cursor.close();
        }
    }
}

/*
 * Reusable statement that deletes every row of the Search table; no parameters are bound.
 */
package app.search2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchDeleteAll extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM Search";
    }

    public SearchDeleteAll(RoomDatabase database) {
        super(database);
    }
}

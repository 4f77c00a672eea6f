/*
 * Reusable delete for the Search row whose _id equals the one bound parameter. An unknown id
 * changes nothing.
 */
package app.search2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchDeleteById extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM Search WHERE _id = ?";
    }

    public SearchDeleteById(RoomDatabase database) {
        super(database);
    }
}

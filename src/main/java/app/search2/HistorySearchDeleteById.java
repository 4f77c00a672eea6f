/*
 * Reusable delete statement that removes history rows whose idHistorySearch equals the single
 * bound parameter. An id that matches no row deletes nothing.
 */
package app.search2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistorySearchDeleteById extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM HistorySearch WHERE idHistorySearch = ?";
    }

    public HistorySearchDeleteById(RoomDatabase database) {
        super(database);
    }
}

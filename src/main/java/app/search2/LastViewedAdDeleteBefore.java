/*
 * Reusable delete for last-viewed ads whose date is strictly earlier than the bound value. With a
 * bound value of 1000, a row at 999 is removed and a row at 1000 is kept.
 */
package app.search2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LastViewedAdDeleteBefore extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM LastViewedAdEntity WHERE date < ?";
    }

    public LastViewedAdDeleteBefore(RoomDatabase database) {
        super(database);
    }
}

/*
 * Reusable statement that deletes every row of LastContactedAdEntity. It takes no parameters, so
 * acquiring it needs no binding.
 */
package app.search2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LastContactedAdDeleteAll extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM LastContactedAdEntity";
    }

    public LastContactedAdDeleteAll(RoomDatabase database) {
        super(database);
    }
}

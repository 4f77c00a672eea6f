/*
 * Reusable statement that deletes every row of ModelSearchEntity and has no parameters to bind.
 */
package app.search2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ModelSearchDeleteAll extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM ModelSearchEntity";
    }

    public ModelSearchDeleteAll(RoomDatabase database) {
        super(database);
    }
}

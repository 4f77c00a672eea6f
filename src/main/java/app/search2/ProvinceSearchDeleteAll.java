/*
 * Reusable statement that removes every row of ProvinceSearchEntity and takes no bound parameters.
 */
package app.search2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ProvinceSearchDeleteAll extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM ProvinceSearchEntity";
    }

    public ProvinceSearchDeleteAll(RoomDatabase database) {
        super(database);
    }
}

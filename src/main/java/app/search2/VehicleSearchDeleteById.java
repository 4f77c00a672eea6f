/*
 * Reusable delete that removes every VehicleSearch row whose idSearch matches the bound value, so
 * one call can clear several rows.
 */
package app.search2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class VehicleSearchDeleteById extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM VehicleSearch WHERE idSearch = ?";
    }

    public VehicleSearchDeleteById(RoomDatabase database) {
        super(database);
    }
}

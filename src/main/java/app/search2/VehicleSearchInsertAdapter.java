/*
 * Binds a VehicleSearch into an insert that aborts on a constraint conflict. It binds the three
 * text keys, then idSearch, then the row's own id, in the column order of createQuery.
 */
package app.search2;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VehicleSearchInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object item) {
        VehicleSearch vehicleSearch = (VehicleSearch) item;
        statement.bindString(1, vehicleSearch.makerKey);
        statement.bindString(2, vehicleSearch.modelKey);
        statement.bindString(3, vehicleSearch.version);
        // idSearch is bound as given. The id after it goes through nullif in the query, so 0 is
        // written as NULL.
        statement.bindLong(4, vehicleSearch.idSearch);
        statement.bindLong(5, vehicleSearch.id);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR ABORT INTO `VehicleSearch` (`makerKey`,`modelKey`,`version`,`idSearch`,`_id`) VALUES (?,?,?,?,nullif(?, 0))";
    }

    public VehicleSearchInsertAdapter(RoomDatabase database) {
        super(database);
    }
}

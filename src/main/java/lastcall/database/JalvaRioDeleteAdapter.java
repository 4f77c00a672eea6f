/*
 * Reusable Room statement whose query has no WHERE clause, so executing it deletes every row of
 * last_call_seen.
 */
package lastcall.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class JalvaRioDeleteAdapter extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM last_call_seen";
    }

    public JalvaRioDeleteAdapter(RoomDatabase database) {
        super(database);
    }
}

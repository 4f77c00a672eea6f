package lastcall.database;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds one JalvaRio per insert into the single adId column.
 */
public final class JalvaRioInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
        // Index 1 matches the only placeholder; the entity must be a JalvaRio or the cast
        // throws.
        statement.bindString(1, ((JalvaRio) entity).adId);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // On a constraint conflict, OR ABORT makes the insert throw rather than skip.
        return "INSERT OR ABORT INTO `last_call_seen` (`adId`) VALUES (?)";
    }

    public JalvaRioInsertAdapter(RoomDatabase database) {
        super(database);
    }
}

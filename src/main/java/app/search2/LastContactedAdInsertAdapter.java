/*
 * Binds a LastContactedAd into an insert that aborts on a constraint conflict, with positions
 * following the column list in createQuery.
 */
package app.search2;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LastContactedAdInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object item) {
        LastContactedAd lastContactedAd = (LastContactedAd) item;
        statement.bindString(1, lastContactedAd.adId);
        // The boolean is stored as an integer: true becomes 1 and false becomes 0.
        statement.bindLong(2, lastContactedAd.contactedByMail ? 1 : 0);
        // A zero id becomes NULL through nullif in the query, and any other id is kept.
        statement.bindLong(3, lastContactedAd.id);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR ABORT INTO `LastContactedAdEntity` (`adId`,`contactedByMail`,`_id`) VALUES (?,?,nullif(?, 0))";
    }

    public LastContactedAdInsertAdapter(RoomDatabase database) {
        super(database);
    }
}

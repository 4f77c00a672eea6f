/*
 * Contract for reading and writing two boolean flags kept in a preferences DataStore. The observe
 * methods return flow wrappers built over the store's data. The set methods take the new value and
 * a continuation and return an untyped Object.
 */
package app.lastcall;

import androidx.datastore.core.DataStore;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

public interface ShareAdDiskDataSource {
    NoShowAgainShareFlow observeNoShowAgainShareData(@NotNull DataStore dataStore);

    Object setNoShowAgainShareData(@NotNull DataStore dataStore, boolean value, @NotNull Continuation continuation);

    NoShowAgainFlow observeNoShowAgainFavoriteAfterShareData(@NotNull DataStore dataStore);

    Object setNoShowAgainFavoriteAfterShareData(@NotNull DataStore dataStore, boolean value, @NotNull Continuation continuation);
}

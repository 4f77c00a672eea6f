/*
 * Keeps the share and favorite-after-share flags in a preferences DataStore passed in on each
 * call. Reads wrap dataStore.getData() in flow objects. Writes hand an edit block that sets one
 * key to PreferencesKt.edit. Both edit blocks read their keys from ShareAdPreferenceKeys, so reads
 * and writes agree only while those keys are shared.
 */
package app.lastcall;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ShareAdDiskDataSourceImpl implements ShareAdDiskDataSource {
    @Override
    public final NoShowAgainShareFlow observeNoShowAgainShareData(@NotNull DataStore dataStore) {
        return new NoShowAgainShareFlow(dataStore.getData());
    }

    @Override
    public final Object setNoShowAgainShareData(@NotNull DataStore dataStore, boolean value, @NotNull Continuation continuation) {
        // The block is built with a null completion; edit calls its invoke, which makes a copy
        // holding the real preferences and continuation.
        Object result = PreferencesKt.edit(dataStore, (Function2) (new SetNoShowAgainShareData(value, (Continuation) null)), continuation);
        // If edit suspends, COROUTINE_SUSPENDED is passed up so the caller is resumed later. If
        // edit completes, its returned preferences are replaced with Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final NoShowAgainFlow observeNoShowAgainFavoriteAfterShareData(@NotNull DataStore dataStore) {
        return new NoShowAgainFlow(dataStore.getData());
    }

    @Override
    public final Object setNoShowAgainFavoriteAfterShareData(@NotNull DataStore dataStore, boolean value, @NotNull Continuation continuation) {
        // Same flow as the share flag, with an edit block that sets the favorite-after-share key.
        Object result = PreferencesKt.edit(dataStore, (Function2) (new SetNoShowAgainFavoriteAfterShareData(value, (Continuation) null)), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Both key name strings must stay the same over time, since a changed name can no longer reach
     * values stored under the old one.
     */
    public static final class ShareAdPreferenceKeys {
        @NotNull
        public static final Preferences.Key<Boolean> noShowAgainShareKey = PreferencesKeys.booleanKey("noShowAgainShareData");
        @NotNull
        public static final Preferences.Key<Boolean> noShowAgainFavoriteAfterShareKey = PreferencesKeys.booleanKey("noShowAgainFavoriteAfterShareData");
    }
}

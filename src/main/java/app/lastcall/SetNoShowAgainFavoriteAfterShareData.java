/*
 * Edit block that writes one boolean, the favorite-after-share flag, into DataStore preferences.
 * ShareAdDiskDataSourceImpl builds it with the value and a null completion, then passes it to
 * PreferencesKt.edit, which calls invoke with the MutablePreferences and a continuation. invoke
 * copies it through create and runs invokeSuspend on the copy, which sets the key and returns Unit
 * without suspending.
 */
package app.lastcall;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "coches.net.detail.datasources.ShareAdDiskDataSource$setNoShowAgainFavoriteAfterShareData$2",
        f = "ShareAdDiskDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SetNoShowAgainFavoriteAfterShareData extends SuspendLambda implements Function2<Object, Object, Object> {
    // Filled in only on copies made by create; the instance built by the data source keeps it
    // null, so invokeSuspend must run on a copy.
    public Object preferences;
    public final boolean value;

    // The 2 given to super is the lambda's arity, matching the two arguments of Function2.
    public SetNoShowAgainFavoriteAfterShareData(boolean value, Continuation<? super SetNoShowAgainFavoriteAfterShareData> $completion) {
        super(2, (Continuation) $completion);
        this.value = value;
    }

    @Override
    public final Continuation<Unit> create(Object preferences, Continuation<?> $completion) {
        // The copy carries the same boolean, so the value chosen at construction is the one
        // written.
        SetNoShowAgainFavoriteAfterShareData created = new SetNoShowAgainFavoriteAfterShareData(this.value, (Continuation) $completion);
        created.preferences = preferences;
        return (Continuation<Unit>) (Continuation) created;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // preferences must be MutablePreferences. Each invocation runs on a new instance made by create.
        return ((SetNoShowAgainFavoriteAfterShareData) (Object) this.create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed Result passed in is rethrown here; invoke passes Unit, so the normal path goes
        // on to the write.
        ResultKt.throwOnFailure($result);
        MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;

        // Writes under the key named noShowAgainFavoriteAfterShareData, replacing any earlier
        // value.
        mutablePreferences.set(ShareAdDiskDataSourceImpl.ShareAdPreferenceKeys.noShowAgainFavoriteAfterShareKey, this.value);
        return Unit.INSTANCE;
    }
}

/*
 * Edit block that stores the share "don't show again" flag in DataStore preferences.
 * ShareAdDiskDataSourceImpl constructs it with the value and gives it to PreferencesKt.edit, which
 * calls invoke with the MutablePreferences and a continuation. invoke runs invokeSuspend on a copy
 * made by create. That copy sets the key and returns Unit without suspending.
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
        c = "coches.net.detail.datasources.ShareAdDiskDataSource$setNoShowAgainShareData$2",
        f = "ShareAdDiskDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SetNoShowAgainShareData extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stays null on the instance the data source builds; only the copy from create receives the
    // MutablePreferences.
    public Object preferences;
    public final boolean value;

    // The arity 2 passed to super matches Function2's two arguments.
    public SetNoShowAgainShareData(boolean value, Continuation<? super SetNoShowAgainShareData> $completion) {
        super(2, (Continuation) $completion);
        this.value = value;
    }

    @Override
    public final Continuation<Unit> create(Object preferences, Continuation<?> $completion) {
        // Copies the boolean so the write uses the value given at construction.
        SetNoShowAgainShareData created = new SetNoShowAgainShareData(this.value, (Continuation) $completion);
        created.preferences = preferences;
        return (Continuation<Unit>) (Continuation) created;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // preferences must be MutablePreferences. Each invocation works on a new instance from create.
        return ((SetNoShowAgainShareData) (Object) this.create((MutablePreferences) preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the incoming value is a failed Result; with the Unit that invoke passes,
        // execution continues.
        ResultKt.throwOnFailure($result);
        MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;

        // Stores the flag under the key named noShowAgainShareData, overwriting any previous
        // value.
        mutablePreferences.set(ShareAdDiskDataSourceImpl.ShareAdPreferenceKeys.noShowAgainShareKey, this.value);
        return Unit.INSTANCE;
    }
}

/*
 * Keeps the suspended state of UserDetailRepositoryHolder.updateUser between resumptions, with two
 * saved slots: an Object and a LoggedUser. invokeSuspend records the result and sets the sign bit
 * of label. It then calls updateUser again with this object and a null user.
 */
package coches.net.user.detail.repositories;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.model.LoggedUser;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "coches.net.user.detail.repositories.UserRepositoryImplNew",
        f = "UserRepositoryImplNew.kt",
        l = {51, 53},
        m = "updateUser"
)
public final class UpdateUserContinuation extends ContinuationImpl {
    public Object L$0;
    public LoggedUser L$1;
    public Object result;
    public int label;
    public final UserDetailRepositoryHolder repository;

    public UpdateUserContinuation(UserDetailRepositoryHolder repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // For label 2 the OR gives -2147483646, and the low bits still read 2.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateUser(null, this);
    }
}

/*
 * Keeps the suspended state of UserDetailRepositoryHolder.getUser between resumptions: the holder,
 * one saved slot, a label and the last result. invokeSuspend stores the result it is given and
 * marks the label. It then calls getUser again with this object, passing 0 as the id.
 */
package coches.net.user.detail.repositories;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "coches.net.user.detail.repositories.UserRepositoryImplNew",
        f = "UserRepositoryImplNew.kt",
        l = {25},
        m = "getUser"
)
public final class GetUserContinuation extends ContinuationImpl {
    public UserDetailRepositoryHolder L$0;
    public int label;
    public Object result;
    public final UserDetailRepositoryHolder repository;

    public GetUserContinuation(UserDetailRepositoryHolder repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // ORing with Integer.MIN_VALUE sets the sign bit, so label 1 becomes -2147483647 while the
        // low bits keep the step number.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getUser(0, this);
    }
}

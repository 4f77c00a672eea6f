package coches.net.user.detail.repositories;

import Lr.c_2;
import Lr.e_2;

import org.jetbrains.annotations.NotNull;

@e_2(
        c = "coches.net.user.detail.repositories.UserRepositoryImplNew",
        f = "UserRepositoryImplNew.kt",
        l = {25},
        m = "getUser"
)
public final class GetUserContinuation extends c_2 {
    // Holds getUser's state across a suspension: the repository holder in L$0, the resumed result,
    // and the label.
    public UserDetailRepositoryHolder L$0;
    public int label;
    public Object result;
    public final UserDetailRepositoryHolder repository;

    public GetUserContinuation(UserDetailRepositoryHolder repository, c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the top bit of label marks this call as a resume, not a fresh one.
        this.label |= Integer.MIN_VALUE;
        // No user id is kept in this object, so the resumed call passes 0.
        return this.repository.getUser(0, this);
    }
}

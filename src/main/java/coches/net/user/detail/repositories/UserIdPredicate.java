/*
 * An RxJava predicate that lets a LoggedUser through only when its id equals the one given at
 * construction. With userId 42, only users whose getId() returns 42 pass.
 */
package coches.net.user.detail.repositories;

import app.model.LoggedUser;

import io.reactivex.rxjava3.functions.Predicate;

public final class UserIdPredicate implements Predicate {
    public final int userId;

    public UserIdPredicate(int userId) {
        this.userId = userId;
    }

    @Override
    public final boolean test(Object value) {
        return ((LoggedUser) value).getId() == this.userId;

    }
}

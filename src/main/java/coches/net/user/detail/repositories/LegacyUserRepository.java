package coches.net.user.detail.repositories;

import app.model.LoggedUser;

import io.reactivex.rxjava3.core.Observable;

/**
 * Older user calls that return Observable of LoggedUser. Each is marked deprecated in favour of
 * UserRepositoryNew.
 */
public interface LegacyUserRepository {
    @Deprecated(since = "Use UserRepositoryNew (coroutines migration)")
    Observable<LoggedUser> getUserById(int userId);

    @Deprecated(since = "Use UserRepositoryNew (coroutines migration)")
    Observable<LoggedUser> updateUserProfile(LoggedUser user);

    @Deprecated(since = "Use UserRepositoryNew (coroutines migration)")
    Observable<LoggedUser> updateUserDetail(LoggedUser user);
}

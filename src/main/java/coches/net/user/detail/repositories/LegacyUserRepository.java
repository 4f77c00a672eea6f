package coches.net.user.detail.repositories;

import app.model.LoggedUser;

import gr.j_2;

/**
 * Older user calls that return j_2 of LoggedUser. Each is marked deprecated in favour of
 * UserRepositoryNew.
 */
public interface LegacyUserRepository {
    @Deprecated(since = "Use UserRepositoryNew (coroutines migration)")
    j_2<LoggedUser> getUserById(int userId);

    @Deprecated(since = "Use UserRepositoryNew (coroutines migration)")
    j_2<LoggedUser> updateUserProfile(LoggedUser user);

    @Deprecated(since = "Use UserRepositoryNew (coroutines migration)")
    j_2<LoggedUser> updateUserDetail(LoggedUser user);
}

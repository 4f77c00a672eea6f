/*
 * User repository contract in coroutine style. getUser and updateUser take a Continuation as their
 * last argument. uploadPicture, observeUserDetail and getUserFlow return their results directly,
 * and getUserFlow gives a Flow of LoggedUser for an id.
 */
package coches.net.user.detail.repositories;

import app.filter.state.Deferred;

import app.model.LoggedUser;

import app.picture.PictureUpload;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface UserRepositoryNew {
    Object getUser(int userId, @NotNull Continuation continuation);

    Object updateUser(@NotNull LoggedUser user, @NotNull Continuation continuation);

    Object uploadPicture(@NotNull String path, @NotNull PictureUpload upload);

    Deferred observeUserDetail(@NotNull LoggedUser user);

    Flow<LoggedUser> getUserFlow(int userId);
}

/*
 * Changes the logged user's avatar. It copies the resolved user with the new URL, passes the copy
 * to the repository and returns it. Without a logged user, it logs a debug message and returns a
 * generic error.
 */
package app.user.usecase

import app.filter.state.Deferred
import app.filter.state.resultOrNull
import app.filter.state.mapSuccess
import logging.DebugLog
import coches.net.user.detail.repositories.UserRepositoryNew
import app.model.LoggedUser
import model.UserError

class UpdateUserAvatarUseCase(
    val userRepository: UserRepositoryNew,
    val getLoggedUserUseCase: GetLoggedUserUseCase
) {

    suspend fun updateAvatar(avatarUrl: String): Deferred<LoggedUser, UserError.Generic> {
        val updatedUser = getLoggedUserUseCase.getLoggedUser().mapSuccess {
            it.user.copy(avatarUrl = avatarUrl)
        }.resultOrNull()
        if (updatedUser == null) {
            DebugLog.d("Error updating user avatar")
            return Deferred.Failure(UserError.Generic)
        }
        userRepository.observeUserDetail(updatedUser)
        return Deferred.Success(updatedUser)
    }
}

/*
 * Stores a signed-in user. It first checks whether the user differs from the current one. It then
 * passes the user to the repository and saves a session from its id and tokens. It emits a
 * logged-in event only for a new user.
 */
package app.user.usecase

import app.filter.state.getOrElse
import app.filter.state.mapSuccess
import app.tracking.AdDetailResult
import app.tracking.UserEventBus
import auth.session.Session
import coches.net.user.detail.repositories.UserRepositoryNew

class SaveUserUseCase(
    val userRepository: UserRepositoryNew,
    val userEventBus: UserEventBus,
    val getLoggedUserUseCase: GetLoggedUserUseCase,
    val setSessionUseCase: SetSessionUseCase
) {

    suspend fun saveUser(user: AdDetailResult) {
        // This check runs before the session is overwritten, because afterwards the session would
        // carry this user's id.
        val isNewUser = getUser(user)
        userRepository.observeUserDetail(user.user)
        setSessionUseCase.sessionRepository.saveSession(
            Session(user.user.id, user.token, user.authenticationToken)
        )

        if (isNewUser) {
            userEventBus.emit(UserEventBus.UserLoggedInEvent(user.user.id))
        }
    }

    // True when the stored logged user is missing or differs from the given one
    suspend fun getUser(user: AdDetailResult): Boolean =
        getLoggedUserUseCase.getLoggedUser()
            .mapSuccess {
                // For example, stored id 7 and given id 7 give false, so no event fires.
                it.user.id != user.user.id
            }.getOrElse { true }
}

/*
 * Emits a logged-out event with the user id when a logged user resolves, then clears the session
 * whatever the lookup returned. The event must come first, because the lookup needs the session.
 */
package app.user.usecase

import app.filter.state.mapSuccess
import auth.session.CategoryStore
import app.tracking.UserEventBus

class LogoutUseCase(
    val getLoggedUserUseCase: GetLoggedUserUseCase,
    val sessionRepository: CategoryStore,
    val userEventBus: UserEventBus
) {

    suspend fun logout() {
        getLoggedUserUseCase.getLoggedUser().mapSuccess {
            userEventBus.emit(UserEventBus.UserLoggedOutEvent(it.user.id))
        }
        sessionRepository.clearSession()
    }
}

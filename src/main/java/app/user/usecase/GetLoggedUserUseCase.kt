/*
 * Builds the logged user from the stored session. It takes the first value of the repository's
 * user flow for the session's userId, defaults isCompleteTheProfile, and returns it with the
 * session tokens. A missing session or user gives a NoLoggedUserError failure.
 */
package app.user.usecase

import app.filter.state.Deferred
import app.tracking.AdDetailResult
import app.viewbinding.orDefault
import auth.session.CategoryStore
import coches.net.user.detail.repositories.UserRepositoryNew
import kotlinx.coroutines.flow.firstOrNull
import model.NoLoggedUserError

class GetLoggedUserUseCase(
    val userRepository: UserRepositoryNew,
    val sessionRepository: CategoryStore
) {

    suspend fun getLoggedUser(): Deferred<AdDetailResult, NoLoggedUserError> {
        val session = sessionRepository.getCurrentSession() ?: return Deferred.Failure(NoLoggedUserError)

        val userFlow = userRepository.getUserFlow(session.userId)
        // firstOrNull reads only one emission, so later updates are ignored; an empty flow ends in
        // the same failure as a missing session.
        val loggedUser =  userFlow.firstOrNull()?.let {
            it.copy(isCompleteTheProfile = it.isCompleteTheProfile.orDefault())
        } ?: return Deferred.Failure(NoLoggedUserError)

        val result = AdDetailResult(loggedUser, session.token, session.authenticationToken)
        return Deferred.Success(result)
    }
}

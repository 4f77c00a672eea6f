/*
 * Fetches the current user again, using the id of the one held in memory.
 */
package usecases

import app.model.LoggedUser
import coches.net.user.detail.repositories.UserDetailRepositoryHolder
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

/** The signed-in user, fresh from the user service. */
class LoadUserDetail(private val userRepository: UserDetailRepositoryHolder) {
    operator fun invoke(): Single<LoggedUser> = rxSingle {
        // Without a stored user the Single fails before any request.
        val userId = checkNotNull(userRepository.userFlow.value) { "No signed-in user" }.id
        userRepository.getUser(userId) as LoggedUser
    }
}

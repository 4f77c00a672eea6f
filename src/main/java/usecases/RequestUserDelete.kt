package usecases

import auth.session.CategoryStore
import coches.net.user.detail.repositories.UserDetailRepositoryHolder

/** Asks the user service to delete the signed-in user's account; once it is gone the session ends. */
class RequestUserDelete(
    private val userRepository: UserDetailRepositoryHolder,
    private val sessionStore: CategoryStore,
) {
    /** True when the service accepted the deletion. */
    suspend operator fun invoke(): Boolean {
        val user = userRepository.userFlow.value ?: return false
        val deleted = userRepository.userApi.deleteUser(user.id.toString()).isSuccessful
        if (deleted) sessionStore.clearSession()
        return deleted
    }
}

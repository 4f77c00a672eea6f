package usecases

import coches.net.user.detail.repositories.UserDetailRepositoryHolder
import com.fenlelia.motor.account.user.detail.models.dto.ConsentsDTO

/** Saves the signed-in user's communication choices on the user service, then in the stored user. */
class SaveUserPreferences(private val userRepository: UserDetailRepositoryHolder) {
    /** True when the service took the choices. */
    suspend operator fun invoke(preferences: Map<String, Boolean>): Boolean {
        val user = userRepository.userFlow.value ?: return false
        val response = userRepository.userApi.updateConsents(user.id.toString(), ConsentsDTO(preferences))
        if (response.isSuccessful) {
            userRepository.observeUserDetail(user.copy(preferences = user.preferences + preferences))
        }
        return response.isSuccessful
    }
}

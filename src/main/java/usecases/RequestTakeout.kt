package usecases

import coches.net.user.detail.repositories.UserDetailRepositoryHolder
import com.fenlelia.motor.account.user.detail.models.dto.TakeoutResponseDTO

/** Asks the user service for a copy of the signed-in user's data. */
class RequestTakeout(private val userRepository: UserDetailRepositoryHolder) {
    suspend operator fun invoke(): TakeoutResponseDTO {
        val user = checkNotNull(userRepository.userFlow.value) { "No signed-in user" }
        return userRepository.userApi.requestTakeout(user.id.toString())
    }
}

package contact

import app.detail.GetAdDetailUseCase

/**
 * What a contact by chat looks at before the conversation starts: the signed-in user, and the ad
 * when the user has no verified phone.
 */
class PhoneRequirementChecker(
    val userRepository: ContactUserRepository,
    val adRepository: GetAdDetailUseCase,
)

/**
 * The signed-in user as a contact sees it; null when nobody is signed in.
 */
interface ContactUserRepository {
    fun getCurrentUser(): ContactUser?
}

data class ContactUser(
    val phone: String?,
    val isPhoneVerified: Boolean,
)

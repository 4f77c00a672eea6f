package profile

import profilestate.ProfileField

/** The profile screen: loading, or the user's fields with their errors. */
sealed class ProfileUiState {
    object Loading : ProfileUiState()

    data class Content(
        val avatar: ProfileField,
        val email: String,
        val name: ProfileField,
        val surname: ProfileField,
        val phone: ProfileField,
        val zipCode: ProfileField,
    ) : ProfileUiState()
}

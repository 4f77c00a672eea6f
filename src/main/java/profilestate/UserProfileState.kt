/*
 * Profile screen states: loading, or loaded fields with their error ids, where the avatar is only
 * a plain nullable string.
 */
package profilestate

sealed class UserProfileState {
    object Loading : UserProfileState()

    data class Loaded(
        val avatar: String?,
        val name: ProfileField,
        val surname: ProfileField,
        val email: ProfileField,
        val phone: ProfileField,
        val location: ProfileField,
    ) : UserProfileState()
}

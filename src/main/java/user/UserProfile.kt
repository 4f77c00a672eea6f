package user

/** A user's account as the sign-up and profile screens hold it. */
data class UserProfile(
    val id: Int,
    val firstName: String?,
    val lastName: String?,
    val birthDate: String?,
    val gender: String?,
    val email: String,
    val password: String?,
    val interestIds: List<Int>,
    val regionId: Int?,
    val zipCode: String?,
    val phone: String?,
    val preferences: Map<String, Boolean>,
    val newsletter: Boolean,
    val verified: Boolean,
) {
    /** The name the account signs in with. */
    val username: String get() = email
}

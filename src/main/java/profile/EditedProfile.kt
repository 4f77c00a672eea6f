package profile

/** The profile form as the user saved it; an empty [token] means there is no session to save it with. */
data class EditedProfile(
    val token: String,
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val birthDate: String?,
    val gender: String?,
)

/** The user gave up editing the profile. */
object EditCancelled

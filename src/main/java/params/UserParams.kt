package params

/**
 * What the phone verification starts from: the user whose draft waits to be published (none when
 * only the phone is verified), the phone, a code already typed and whether it is verified.
 */
data class UserParams(
    val userId: String?,
    val phone: String?,
    val code: String? = null,
    val isVerified: Boolean? = null,
)

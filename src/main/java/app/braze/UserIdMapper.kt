package app.braze

/**
 * Maps user ids before UserIdMiddleware passes them to the Braze destination.
 */
fun interface UserIdMapper {
    fun invoke(userId: String): String

    // Passes the user id through unchanged
    object IdentityUserIdMapper : UserIdMapper {
        override fun invoke(userId: String): String {
            return userId
        }
    }
}

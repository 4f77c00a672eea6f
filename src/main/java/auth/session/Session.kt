/*
 * Session record; as a data class, equality compares userId, token and authenticationToken, which
 * distinctUntilChanged and StateFlow deduplication rely on.
 */
package auth.session

data class Session(
    val userId: Int,
    val token: String,
    val authenticationToken: String?,
)

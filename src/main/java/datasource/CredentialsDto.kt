package datasource

/** A service's user name and password; isCached when the answer came from the HTTP cache. */
data class CredentialsDto(
    val username: String,
    val password: String,
    val isCached: Boolean = false,
)

package app.tracking

import app.model.LoggedUser

/**
 * The signed-in user with the tokens of its session.
 */
data class AdDetailResult(
    val user: LoggedUser,
    val token: String,
    val authenticationToken: String?,
)

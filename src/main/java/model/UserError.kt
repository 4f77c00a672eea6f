package model

/** Why a user call failed. */
sealed class UserError {
    object Generic : UserError()
}

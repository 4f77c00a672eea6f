package app.account.password2

/** The change-password form: each field with its error message (0 for none), and the status. */
data class UiState(
    val currentPassword: String,
    val currentPasswordError: Int,
    val newPassword: String,
    val newPasswordError: Int,
    val repeatedPassword: String,
    val repeatedPasswordError: Int,
    val passwordStatus: PasswordStatus,
)

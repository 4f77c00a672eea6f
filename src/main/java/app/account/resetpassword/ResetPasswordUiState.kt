package app.account.resetpassword

/**
 * The reset-password screen: the error shown (0 for none), whether the link expired, and the new
 * password typed twice with each field's error (null for none).
 */
data class ResetPasswordUiState(
    val errorMessageRes: Int = 0,
    val linkExpired: Boolean = false,
    val password: String = "",
    val passwordError: Int? = null,
    val repeatPassword: String = "",
    val repeatPasswordError: Int? = null,
)

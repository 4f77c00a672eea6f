package app.account.register

/** The sign-up form: each field with its error message (0 for none), the two checks and the status. */
data class RegisterState(
    val name: String,
    val nameError: Int,
    val email: String,
    val emailError: Int,
    val password: String,
    val passwordError: Int,
    val consents: Boolean,
    val newsletter: Boolean,
    val status: RegisterStatus,
)

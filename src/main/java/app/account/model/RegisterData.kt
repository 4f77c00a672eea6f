package app.account.model

/** What the user typed in the sign-up form. */
data class RegisterData(
    val name: String,
    val email: String,
    val password: String,
    val termsAccepted: Boolean,
    val optIn: Boolean = false,
)

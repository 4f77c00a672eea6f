package signin

import coches.net.user.login.ui.CertificationState

/** The login form: each field with its error message (0 for none). */
data class LoginState(
    val email: String,
    val emailErrorRes: Int,
    val password: String,
    val passwordErrorRes: Int,
    val certificationState: CertificationState,
)

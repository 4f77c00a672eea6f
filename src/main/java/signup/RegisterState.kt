package signup

import coches.net.user.register.ui.RegisterCertification

/** The sign-up screen: its progress and the error message shown (0 for none). */
data class RegisterState(
    val certification: RegisterCertification,
    val errorMessage: Int = 0,
)

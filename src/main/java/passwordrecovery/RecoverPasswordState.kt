package passwordrecovery

import coches.net.user.recoverPassword.RecoverPasswordCertification

/** The recover-password form: the email and the error code shown (0 for none). */
data class RecoverPasswordState(
    val email: String,
    val errorCode: Int,
    val certification: RecoverPasswordCertification,
)

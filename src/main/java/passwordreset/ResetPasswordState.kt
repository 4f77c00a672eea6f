package passwordreset

import coches.net.user.resetPassword.ui.ResetPasswordCertification

/** The reset-password screen: the login, the countdown and the texts shown once the link expired. */
data class ResetPasswordState(
    val userLogin: String,
    val certification: ResetPasswordCertification,
    val countdown: Int = 0,
    val titleRes: Int = 0,
    val subtitleRes: Int = 0,
    val buttonRes: Int = 0,
    val expired: Boolean = false,
)

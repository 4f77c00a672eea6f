package coches.net.user.recoverPassword

/** The recover-password screen's progress. */
sealed class RecoverPasswordCertification {
    object NoCertification : RecoverPasswordCertification()

    /** The email is being sent. */
    object Loading : RecoverPasswordCertification()
}

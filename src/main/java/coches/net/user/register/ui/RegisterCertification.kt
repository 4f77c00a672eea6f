package coches.net.user.register.ui

/** The sign-up screen's progress. */
sealed class RegisterCertification {
    object NoCertification : RegisterCertification()
}

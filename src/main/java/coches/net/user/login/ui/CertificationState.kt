package coches.net.user.login.ui

/** The login screen's progress. */
sealed class CertificationState {
    object NoCertification : CertificationState()

    /** The credentials are being checked. */
    object Loading : CertificationState()
}

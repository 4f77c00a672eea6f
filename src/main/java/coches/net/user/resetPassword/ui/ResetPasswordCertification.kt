/*
 * Progress states of the reset-password screen: no certification yet, or cleared.
 */
package coches.net.user.resetPassword.ui

/** The reset-password screen's progress. */
sealed class ResetPasswordCertification {
    object NoCertification : ResetPasswordCertification()

    object Cleared : ResetPasswordCertification()
}

package coches.net.user.updatePassword.ui

/** The update-password screen's error status. */
enum class LoggedUserAgent { Unknown }

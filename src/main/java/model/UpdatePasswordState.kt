package model

import coches.net.user.updatePassword.ui.LoggedUserAgent

/** The update-password screen: its error status. */
data class UpdatePasswordState(val loggedUserAgent: LoggedUserAgent)

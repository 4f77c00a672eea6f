package alerts

import androidx.annotation.StringRes

/** What kind of message a dialog gives, which sets its title. */
enum class AlertType { ERROR }

/**
 * The content of a message dialog: its [type] and its text, given as [message] or as the string
 * resource [messageRes]; with neither, the dialog says an unknown error happened.
 */
data class AlertDialogViewModel(
    val type: AlertType,
    val message: String? = null,
    @StringRes val messageRes: Int? = null,
)

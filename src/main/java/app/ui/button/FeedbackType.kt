package app.ui.button

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration

/** How a message reads: a success, a plain information or an error. */
enum class FeedbackType { SUCCESS, INFO, ERROR }

/** Shows the message in the scaffold's snackbar; errors stay longer. */
suspend fun ScaffoldState.showFeedback(type: FeedbackType, message: String) {
    snackbarHostState.showSnackbar(message, duration = if (type == FeedbackType.ERROR) SnackbarDuration.Long else SnackbarDuration.Short)
}

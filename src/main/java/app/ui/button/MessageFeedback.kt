package app.ui.button

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import motor.theme.AppThemeLocals

//region Message Data

/**
 * Parses a "TYPE##message" formatted snackbar message into a [TypedMessage].
 */
fun SnackbarData.parseMessage(): TypedMessage {
    // Expects the "TYPE##text" form built by showMessage. parts[0] must be an exact MessageType
    // name or valueOf throws. A message without "##" fails on parts[1]. Only the first "##"
    // separates, so "INFO##a##b" shows "a##b".
    val parts = message.split("##", limit = 2)
    return TypedMessage(MessageType.valueOf(parts[0]), parts[1])
}

//endregion

//region MessageHost

/**
 * Reusable SnackbarHost that renders typed messages as colored snackbars.
 *
 * Usage in Scaffold:
 *   snackbarHost = {
 *       MessageHost(hostState = scaffoldState.snackbarHostState)
 *   }
 */
@Composable
fun MessageHost(
    hostState: SnackbarHostState,
    action: (@Composable () -> Unit)? = null,
) {
    // Every snackbar shown on this host must be posted through showMessage, or parsing fails.
    SnackbarHost(hostState = hostState) { snackbarData ->
        val parsed = snackbarData.parseMessage()
        val bg = messageColor(parsed)
        // The text color is derived from the background so it stays readable on each type's color.
        val txt = AppThemeLocals.current.contentColorFor(bg)

        Snackbar(
            modifier = Modifier.padding(16.dp),
            action = action,
            backgroundColor = bg,
            contentColor = txt,
        ) {
            Text(text = parsed.text)
        }
    }
}

/**
 * Maps the type of a [TypedMessage] to its background color.
 */
@Composable
fun messageColor(message: TypedMessage) = when (message.type) {
    // This when is exhaustive, so a new MessageType needs a color here.
    MessageType.SUCCESS -> AppThemeLocals.current.success
    MessageType.ERROR   -> AppThemeLocals.current.error
    MessageType.INFO    -> AppThemeLocals.current.info
    MessageType.WARNING -> AppThemeLocals.current.warning
}

//endregion

//region Show Message Helper

/**
 * Same as [ScaffoldState.showMessage], with the scaffold state first.
 */
suspend fun showMessage(scaffoldState: ScaffoldState, type: MessageType, message: String) =
    scaffoldState.showMessage(type, message)

/**
 * Helper to display a typed message on the snackbar.
 *
 * Usage:
 *   scaffoldState.showMessage(MessageType.SUCCESS, "Profile saved")
 *   scaffoldState.showMessage(MessageType.ERROR, "Upload failed")
 */
suspend fun ScaffoldState.showMessage(
    type: MessageType,
    message: String,
    duration: SnackbarDuration = SnackbarDuration.Short,
    actionLabel: String? = null
) {

    // The enum name is encoded so parseMessage can read it back with valueOf.
    val encodedMessage = "$type##$message"
    snackbarHostState.showSnackbar(
        message = encodedMessage,
        actionLabel = actionLabel,
        duration = duration)
}

//endregion

/*
 * Composable object that shows MessageHost bound to the given snackbar host state.
 */
package app.ui.composable

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.ui.button.MessageHost

object SnackbarContent {
    @Composable
    operator fun invoke(it: SnackbarHostState) {
        MessageHost(it)
    }
}

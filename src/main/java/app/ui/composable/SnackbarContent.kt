package app.ui.composable

import Y.z3_2
import androidx.compose.runtime.Composable
import app.ui.button.MessageHost

object SnackbarContent {
    /**
     * Passes the value straight to MessageHost with no added layout.
     */
    @Composable
    operator fun invoke(it: z3_2) {
        MessageHost(it)
    }
}

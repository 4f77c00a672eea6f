/*
 * Holds one composable lambda that shows the message host for a snackbar state, lifted 56dp off
 * the bottom. Because it lives in an object, the same instance is shared.
 */
package app.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.button.MessageHost

object ComposableCache {
    val contentLambda: @Composable (SnackbarHostState) -> Unit = {
        Box(modifier = Modifier.padding(bottom = 56.dp)) {
            MessageHost(it)
        }
    }
}

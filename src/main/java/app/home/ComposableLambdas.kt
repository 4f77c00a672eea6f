/*
 * Holds two shared composable lambdas: an empty content slot and a snackbar host that draws the
 * given state through MessageHost.
 */
package app.home

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.ui.button.MessageHost as SnackbarHostContent

object ComposableLambdas {
    val NoOpContent: @Composable () -> Unit = {}

    val SnackbarHostLambda: @Composable (SnackbarHostState) -> Unit = { snackState ->
        SnackbarHostContent(hostState = snackState)
    }
}

/*
 * Holds two composable lambdas created once. The host lambda shows snackbars from the given host
 * state and draws each one with the content lambda. The content lambda uses the theme's snackbar
 * background, and contentColorFor picks the matching content colour for it.
 */
package app.account.register

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import motor.theme.AppThemeLocals.LocalAppColors

object RegisterComposableSingletons {
    val contentLambda: @Composable (SnackbarData) -> Unit = { data ->
        Snackbar(
            snackbarData = data,
            backgroundColor = LocalAppColors.current.snackbarBackground,
            contentColor = contentColorFor(LocalAppColors.current.snackbarBackground)
        )
    }

    val snackbarLambda: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(
            hostState = it,
            snackbar = contentLambda
        )
    }
}

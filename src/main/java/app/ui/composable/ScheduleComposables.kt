/*
 * Exposes a composable lambda that shows SnackbarContent for a given snackbar host state.
 */
package app.ui.composable

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

object ScheduleComposables {
    val scheduleContent: @Composable (SnackbarHostState) -> Unit = { SnackbarContent(it) }
}

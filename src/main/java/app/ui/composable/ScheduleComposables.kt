package app.ui.composable

import Y.z3_2
import androidx.compose.runtime.Composable

object ScheduleComposables {
    /**
     * Composable lambda that forwards its argument to SnackbarContent.
     */
    val scheduleContent: @Composable (z3_2) -> Unit = { SnackbarContent(it) }
}

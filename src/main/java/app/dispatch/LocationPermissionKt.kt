package app.dispatch

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.filter.ui2.ScreenActionLambda
import app.ui.button.BottomSheetContent

/**
 * Sheet insets of 16dp plus the content's own 8dp place text and buttons 24dp from each side.
 */
@Composable
internal fun LocationPermissionDialog(
    onConfirm: ZeroArgDispatcher,
    onCancel: ScreenActionLambda
) {
    BottomSheetContent(start = 16.dp, end = 16.dp) {
        LocationPermissionContent(onConfirm, onCancel).invoke(this)
    }
}

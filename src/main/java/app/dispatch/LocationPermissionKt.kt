/*
 * Places the location permission content in a bottom sheet container with 16dp side insets and
 * passes both callbacks on unchanged.
 */
package app.dispatch

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.button.BottomSheetContent

@Composable
internal fun LocationPermissionDialog(
    onConfirm: () -> Any?,
    onCancel: () -> Any?
) {
    BottomSheetContent(start = 16.dp, end = 16.dp) {
        LocationPermissionContent(onConfirm, onCancel).invoke(this)
    }
}

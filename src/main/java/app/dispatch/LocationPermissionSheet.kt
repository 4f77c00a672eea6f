package app.dispatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import motor.theme.MotorTheme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class LocationPermissionSheet : BottomSheetDialogFragment() {

    // The framework makes the sheet again with no arguments (after a turn or a process restore), so
    // the callbacks are set by the parent, which sets them again on the sheet it restores.
    var onConfirm: () -> Any? = {}
    var onCancel: () -> Any? = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Compose view is the fragment's root, so the dialog content draws inside the sheet.
        return ComposeView(requireContext()).apply {
            setContent {
                MotorTheme {
                    LocationPermissionDialog({ onConfirm() }, { onCancel() })
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opens fully expanded instead of at peek height, so the buttons are visible without
        // dragging. The dialog is null when the fragment is not shown as a dialog, and then this
        // is skipped.
        dialog?.let { (it as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED }
    }
}

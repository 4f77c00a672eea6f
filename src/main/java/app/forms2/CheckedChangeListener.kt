package app.forms2

import android.view.View
import android.widget.CompoundButton
import ui.ViewUtils

/** Hides the keyboard and stores the switch state in the editor state. */
class CheckedChangeListener(
    private val fragment: EditorFragment,
    private val view: View
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        ViewUtils.hideKeyboard(fragment.activity, view)
        val state = fragment.viewModel.state
        val value = state.value
        // If the state holds null it stays null, so the switch change is dropped.
        state.value = value?.copy(enabled = isChecked)
    }
}

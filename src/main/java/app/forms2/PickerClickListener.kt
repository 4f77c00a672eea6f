/*
 * Routes a click to one of four actions chosen by kind, casting target to the type that action
 * needs, so target and kind must be paired or the cast throws.
 */
package app.forms2

import android.view.View
import androidx.lifecycle.viewModelScope
import com.oblera.formui.view.picker.PickerFieldView
import talrador.appraisal.AdIdFragment
import kotlinx.coroutines.launch
import presenter.ScreenPresenter
import screens.SecondaryActionScreen

/** Click listener shared by several views; [kind] selects the action. */
class PickerClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val id = (target as EditorFragment).viewModel
                // Saving runs in a coroutine on the view model's scope, so onClick returns at once
                // and the save is cancelled if the view model is cleared.
                id.viewModelScope.launch {
                    id.save()
                }
            }
            1 -> PickerFieldView.a(target as PickerFieldView, v)
            2 -> ((target as SecondaryActionScreen).presenter as ScreenPresenter).onSecondaryAction()
            else -> (target as AdIdFragment).viewModel.router.back()
        }
    }
}

package ad.detail.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Ref
import app.domain.models.PriceRange as RangeOption

/**
 * Click handler that checks the typed value against the selected option's limits, reports an
 * accepted value through tracker, then dismisses the keyboard.
 */
class ContactCheckAction(
    val stateHolder: Ref.ObjectRef<RangeOption>,
    val tracker: (Int, Int, Boolean) -> Unit,
    val callback: SoftwareKeyboardController?,
    val loadingState: FocusManager,
    val phoneVisible: MutableState<Boolean>,
    val phoneText: MutableState<String>,
    val firstFlag: MutableState<Boolean>,
    val secondFlag: MutableState<Boolean>,
    val thirdFlag: MutableState<Boolean>,
    val fourthFlag: MutableState<Boolean>,
    val counter: MutableIntState,
    val flag: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        val info = stateHolder.element
        var ok = true
        val min = info.min.toInt()
        val max = info.max.toInt()
        // The typed value is only accepted when it lies within the selected option's bounds
        if (phoneVisible.value && phoneText.value.isNotEmpty()) {
            // Dots are removed before parsing, so "12.500" is read as 12500.
            val phone = phoneText.value.replace(".", "").toIntOrNull()
            // Both limits are inclusive: a value equal to min or max is accepted.
            if (phone == null || phone < min) {
                ok = false
            } else if (phone > max) {
                ok = false
            }
            if (ok) {
                firstFlag.value = false
                secondFlag.value = false
                thirdFlag.value = false
                fourthFlag.value = true
                val value = phoneText.value.replace(".", "").toInt()
                val countTimes = counter.intValue
                tracker(value, countTimes, flag.value)
            }
        }
        // The keyboard is hidden and focus cleared whether or not the value was accepted.
        callback?.hide()
        loadingState.clearFocus(true)
    }
}

/*
 * Click callback that reads the bounds through the shared range reference at click time. When the
 * input is visible and not empty and the price lies within those bounds, it sets four shared flags
 * and submits the price. The keyboard and focus are closed whether or not the price was accepted.
 */
package ad.detail.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Ref
import app.domain.models.PriceRange

/**
 * Click handler that checks the typed value against the selected option's limits, reports an
 * accepted value through onSubmit, then dismisses the keyboard.
 */
class ContactCheckAction(
    val priceRange: Ref.ObjectRef<PriceRange>,
    val onSubmit: (Int, Int, Boolean) -> Unit,
    val keyboardController: SoftwareKeyboardController?,
    val focusManager: FocusManager,
    val inputVisible: MutableState<Boolean>,
    val priceText: MutableState<String>,
    val firstFlag: MutableState<Boolean>,
    val secondFlag: MutableState<Boolean>,
    val thirdFlag: MutableState<Boolean>,
    val fourthFlag: MutableState<Boolean>,
    val counter: MutableIntState,
    val flag: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        val info = priceRange.element
        var ok = true
        val min = info.min.toInt()
        val max = info.max.toInt()
        // The typed value is only accepted when it lies within the selected option's bounds
        if (inputVisible.value && priceText.value.isNotEmpty()) {
            // Dots are stripped first, so "12.500" parses to 12500. Text that is still not a
            // number, or is too big for Int, yields null and is rejected.
            val price = priceText.value.replace(".", "").toIntOrNull()
            if (price == null || price < min) {
                ok = false
            } else if (price > max) {
                ok = false
            }
            if (ok) {
                firstFlag.value = false
                secondFlag.value = false
                thirdFlag.value = false
                fourthFlag.value = true
                // Parsing again cannot fail here, because the same text already passed toIntOrNull
                // above.
                val value = priceText.value.replace(".", "").toInt()
                val countTimes = counter.intValue
                onSubmit(value, countTimes, flag.value)
            }
        }
        // This runs whether or not the value was accepted, so a rejected price still closes the
        // keyboard.
        keyboardController?.hide()
        focusManager.clearFocus(true)
    }
}

/*
 * Reacts to a chosen option by storing it and setting the price counter from the number in the
 * option's text. It reports the typed price and the counter only when a price has been entered and
 * no error is shown. It then always hides the keyboard and clears focus.
 */
package ad.detail.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.text.replace

class FilterSelectionHandler(
    val onPriceSelected: (Int, Int, Boolean) -> Unit,
    val onLenderChanged: (String) -> Unit,
    val keyboardController: SoftwareKeyboardController?,
    val focusManager: FocusManager,
    val selectedOption: MutableState<String>,
    val priceCounter: MutableIntState,
    val priceText: MutableState<String>,
    val errorMessage: MutableState<String?>,
    val enabled: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(selected: String) {
        selectedOption.value = selected
        priceCounter.intValue = selected.extractNumber().toInt()
        if (priceText.value.isNotEmpty() && errorMessage.value == null) {
            onPriceSelected(
                priceText.value.replace(".", "").toInt(),
                priceCounter.intValue,
                enabled.value
            )
            onLenderChanged(priceCounter.intValue.toString())
        }
        keyboardController?.hide()
        // With force set, focus is cleared even if the focused field would otherwise keep it.
        focusManager.clearFocus(force = true)
    }
}

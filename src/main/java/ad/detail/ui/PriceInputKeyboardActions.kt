/*
 * Runs as a keyboard action on a price field. It always clears focus. It submits the typed price
 * only when, with dots removed, the price falls inside the given range.
 */
package ad.detail.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import app.domain.models.PriceRange

class PriceInputKeyboardActions(
    val focusManager: FocusManager,
    val priceRange: PriceRange,
    val onSubmit: (Int, Int, Boolean) -> Unit,
    val priceText: MutableState<String>,
    val showLowPrice: MutableState<Boolean>,
    val showFairPrice: MutableState<Boolean>,
    val showHighPrice: MutableState<Boolean>,
    val showVeryHighPrice: MutableState<Boolean>,
    val selectedRank: MutableIntState,
    val isEnabled: MutableState<Boolean>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
        val min = priceRange.min.toInt()
        val max = priceRange.max.toInt()

        // For example, "12.500" becomes 12500 and is accepted if min <= 12500 <= max. Any other
        // non-digit character makes toInt throw.
        if (priceText.value.isNotEmpty()
            && priceText.value.replace(".","").toInt() in min..max
        ) {
            // Each accepted submit shows the low and very-high flags and hides the fair and high
            // ones. It then passes the parsed price, selected rank and enabled flag to onSubmit.
            showLowPrice.value = true
            showFairPrice.value = false
            showHighPrice.value = false
            showVeryHighPrice.value = true
            onSubmit(
                priceText.value.replace(".","").toInt(),
                selectedRank.intValue, isEnabled.value
            )
        }
    }
}

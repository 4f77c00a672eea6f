/*
 * Keyboard Done callback that first clears focus without forcing it. When the typed price lies
 * within the range read through the shared reference, it sets four shared flags and submits the
 * price together with the counter and the fifth flag.
 */
package ad.detail.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlin.jvm.internal.Ref
import app.domain.models.PriceRange

class KeyboardDoneAction(
    val focusManager: FocusManager,
    val priceRange: Ref.ObjectRef<PriceRange>,
    val onSubmit: (Int, Int, Boolean) -> Unit,
    val priceText: MutableState<String>,
    val flagOne: MutableState<Boolean>,
    val flagTwo: MutableState<Boolean>,
    val flagThree: MutableState<Boolean>,
    val flagFour: MutableState<Boolean>,
    val counter: MutableIntState,
    val flagFive: MutableState<Boolean>,
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus(false)
        val info = priceRange.element
        val min = info.min.toInt()
        val max = info.max.toInt()
        if (priceText.value.isNotEmpty()) {
            // Dots are removed before parsing, so "9.999" becomes 9999, which is then compared
            // against the bounds, both of them inclusive.
            val price = priceText.value.replace(".", "").toInt()
            if (price >= min && price <= max) {
                // Here the first flag is set to true, whereas the click check sets it to false.
                flagOne.value = true
                flagTwo.value = false
                flagThree.value = false
                flagFour.value = true
                onSubmit(
                    priceText.value.replace(".", "").toInt(),
                    counter.intValue,
                    flagFive.value,
                )
            }
        }
    }
}

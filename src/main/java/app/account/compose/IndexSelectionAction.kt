/*
 * Picks an item only after a progress value has been recorded in the holder. It rounds the
 * progress to the nearest index, so 2.6 becomes 3 and items[3] is passed to onSelect.
 */
package app.account.compose

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class IndexSelectionAction(
    private val selectedIndexHolder: Ref.ObjectRef<Float?>,
    private val onSelect: (Any?) -> Unit,
    private val items: List<Any?>,
    private val progress: MutableState<Float>,
) : () -> Unit {

    override fun invoke() {
        if (selectedIndexHolder.element != null) {
            val index = progress.value.roundToInt()
            onSelect(items[index])
        }
    }
}

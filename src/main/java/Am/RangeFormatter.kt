package Am

import app.account.compose.FilterValue
import app.filter.ui3.PickerField

/**
 * Text of a from/to range chip: "X - Y", "Desde X" or "Hasta Y"; null when neither end is chosen.
 */
object RangeFormatter {
    fun format(
        from: PickerField<FilterValue>,
        to: PickerField<FilterValue>,
        yearFormatter: (FilterValue) -> Any?,
    ): String? {
        val fromText = from.value?.let { yearFormatter(it)?.toString() }
        val toText = to.value?.let { yearFormatter(it)?.toString() }
        return when {
            fromText != null && toText != null -> "$fromText - $toText"
            fromText != null -> "Desde $fromText"
            toText != null -> "Hasta $toText"
            else -> null
        }
    }
}

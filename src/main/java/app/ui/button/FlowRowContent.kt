package app.ui.button

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import chips.ChipOption

/** Shows one [ChipOptionItem] per option, wrapping onto new rows as needed. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowContent(options: List<ChipOption>) {
    // Chips keep list order, and a new row starts when the next chip does not fit.
    FlowRow {
        for (option in options) {
            ChipOptionItem(option)
        }
    }
}

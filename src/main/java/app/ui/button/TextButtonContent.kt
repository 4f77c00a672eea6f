/*
 * Holds an optional icon resource, shape, size and label, and lays them out inside a Row through
 * `ButtonComposables.layoutIconAndText`.
 */
package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

class TextButtonContent(
    val iconRes: Int?,
    val shape: ButtonShape,
    val size: ButtonSize,
    val text: String,
) {

    @Composable
    fun RowScope.content(){

        ButtonComposables.layoutIconAndText(
            iconRes = iconRes,
            shape = shape,
            size = size,
            text1 = text)

    }
}

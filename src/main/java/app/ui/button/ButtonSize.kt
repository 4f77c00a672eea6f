package app.ui.button

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How big a button is: its label style, height, icon size and the gap beside the icon. */
data class ButtonSize(
    val textStyle: TextStyle = TextStyle.Default,
    val height: Dp = 48.dp,
    val iconSize: Dp = 24.dp,
    val iconPadding: Dp = 8.dp,
) {
    companion object {
        /** The fixed sizes of the UI kit's buttons, small to extra large. */
        val S = ButtonSize(height = 32.dp, iconSize = 16.dp, iconPadding = 4.dp)
        val M = ButtonSize(height = 40.dp)
        val L = ButtonSize(height = 48.dp)
        val XL = ButtonSize(height = 56.dp)
    }
}

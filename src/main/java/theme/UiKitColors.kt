package theme

import androidx.compose.ui.graphics.Color

/** Fixed colours of the UI kit's list screens: page background, borders and secondary text. */
object UiKitColors {
    val Background: Color = Color(0xFFF2F4F6)
    val Border: Color = Color(0xFFD5DADF)
    val TextSecondary: Color = Color(0xFF5C6670)
}

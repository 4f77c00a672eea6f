package app.ui.button

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import motor.theme.AppThemeLocals

@Composable
fun NakedStyledContent(size: godlevel, text: String, color: Color) {
    // Padding is (horizontal, vertical), for example MEDIUM gives 8dp at the sides and 4dp top and
    // bottom.
    val padding = when (size) {
        godlevel.SMALL -> Modifier.padding(4.dp, 1.dp)
        godlevel.MEDIUM -> Modifier.padding(8.dp, 4.dp)
        godlevel.LARGE -> Modifier.padding(8.dp, 6.dp)
        godlevel.XLARGE -> Modifier.padding(16.dp, 10.dp)
    }
    Row(modifier = padding) {
        // Ellipsis only applies if the text returned by truncateLabel still overflows.
        Text(
            text = truncateLabel(text),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = color,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = when (size) {
                godlevel.SMALL -> AppThemeLocals.typography.current.labelSmall
                godlevel.MEDIUM -> AppThemeLocals.typography.current.labelSmall
                godlevel.LARGE -> AppThemeLocals.typography.current.labelMedium
                godlevel.XLARGE -> AppThemeLocals.typography.current.labelMedium
            },
        )
    }
}

/*
 * Draws a label in one of four sizes, each with its own padding and text style, after shortening
 * the text to at most 24 characters.
 */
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
fun NakedStyledContent(size: LabelSize, text: String, color: Color) {
    // Each pair is horizontal then vertical padding, so LARGE gives 8dp at the sides and 6dp above
    // and below.
    val padding = when (size) {
        LabelSize.SMALL -> Modifier.padding(4.dp, 1.dp)
        LabelSize.MEDIUM -> Modifier.padding(8.dp, 4.dp)
        LabelSize.LARGE -> Modifier.padding(8.dp, 6.dp)
        LabelSize.XLARGE -> Modifier.padding(16.dp, 10.dp)
    }
    Row(modifier = padding) {
        // SMALL and MEDIUM share labelSmall, and LARGE and XLARGE share labelMedium, so within
        // each pair only the padding differs. Ellipsis overflow still applies when the shortened
        // text does not fit the width.
        Text(
            text = truncateLabel(text),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = color,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = when (size) {
                LabelSize.SMALL -> AppThemeLocals.typography.current.labelSmall
                LabelSize.MEDIUM -> AppThemeLocals.typography.current.labelSmall
                LabelSize.LARGE -> AppThemeLocals.typography.current.labelMedium
                LabelSize.XLARGE -> AppThemeLocals.typography.current.labelMedium
            },
        )
    }
}

/** The sizes a styled label comes in: each has its own padding and text style. */
enum class LabelSize { SMALL, MEDIUM, LARGE, XLARGE }

/** Labels longer than [MAX_LABEL_LENGTH] characters are cut and end in an ellipsis. */
private fun truncateLabel(text: String): String =
    if (text.length <= MAX_LABEL_LENGTH) text else text.take(MAX_LABEL_LENGTH - 1) + "\u2026"

/**
 * A 30-character label becomes its first 23 characters plus one ellipsis character, 24 in all,
 * while a label of exactly 24 is kept whole. Length counts UTF-16 chars.
 */
private const val MAX_LABEL_LENGTH = 24

package app.account.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.LocalAppTypography

/**
 * The label is centred and wraps. Overflow is clipped rather than ellipsized, and the selected
 * state switches to the selected label typography.
 */
@Composable
fun RowScope.OutlinedButtonContent(
    selected: Boolean,
    label: String
) {
    Text(
        text = label,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Clip,
        softWrap = true,
        style = if (selected) LocalAppTypography.current.selectedLabelStyle() else LocalAppTypography.current.labelStyle()
    )
}

/*
 * Two row contents for outlined buttons. One draws a segment's icon beside its single-line label,
 * with the icon in the theme's primary color and the label in the button style. The other draws
 * only a label whose style switches on selection.
 */
package app.account.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import motor.theme.AppThemeLocals

@Composable
fun RowScope.OutlinedButtonContent(item: SegmentedPickerModel) {
    val iconSize = 16.dp
    val iconModifier = Modifier.width(iconSize).height(iconSize)
    // The icon is required here: a SegmentedPickerModel with a null icon throws
    // NullPointerException.
    val painter = painterResource(item.icon!!)
    val colors = AppThemeLocals.LocalColors.current
    // Leading icon, then a small gap before the text
    Icon(painter, item.text, iconModifier, colors.primary)
    Spacer(Modifier.width(5.dp))
    val typography = AppThemeLocals.LocalTypography.current
    val textStyle = typography.button
    // maxLines 1 with Ellipsis cuts long labels with an ellipsis instead of wrapping them.
    Text(
        item.text, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, softWrap = true, maxLines = 1,
        style = textStyle
    )
}

@Composable
fun RowScope.OutlinedButtonContent(
    selected: Boolean,
    label: String
) {
    // No line limit is set, so long labels wrap and only text overflowing the row is clipped.
    Text(
        text = label,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Clip,
        softWrap = true,
        style = if (selected) AppThemeLocals.LocalTypography.current.selectedLabelStyle() else AppThemeLocals.LocalTypography.current.labelStyle()
    )
}

/*
 * Draws a rounded, bordered card with an optional title line, optional info text beneath it and a
 * trailing icon. The caller's modifier sets size and placement, and the card adds its own clip,
 * surface background, border and 16 dp inner padding. Setting enabled to false only fades the
 * texts and icon to 40% alpha, because no click handling is added here.
 */
package app.account.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import motor.theme.MotorTheme
import androidx.compose.ui.text.font.FontWeight

import com.fenlelia.motor.uikit.R

/**
 * modifier and info have no defaults, so callers must pass both, even when info is null.
 */
@Composable
fun InfoCard(
    modifier: Modifier,
    value: String? = null,
    valueTextStyle: TextStyle = MotorTheme.typography.body1,
    infoTextStyle: TextStyle = MotorTheme.typography.label,
    border: BorderStroke = BorderStroke(1.dp, MotorTheme.colors.background),
    placeholder: String? = null,
    info: String?,
    @DrawableRes iconId: Int = R.drawable.uikit_ic_angle_right,
    enabled: Boolean = true,
    infoMaxLines: Int = 2,
) {
    val shape = RoundedCornerShape(8.dp)
    // One 8 dp shape serves both clip and border; clipping before background rounds the fill, and
    // padding last keeps the 16 dp inside the border.
    Box(
        modifier = modifier
            .clip(shape)
            .background(MotorTheme.colors.surface)
            .border(
                border = border,
                shape = shape,
            )
            .padding(16.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width the icon leaves, so long text wraps
            // or ellipsizes instead of pushing the icon out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
            ) {
                // Without info text, the placeholder (when given) is shown instead of the value
                val title = if (!info.isNullOrEmpty() || placeholder == null) value else placeholder
                // With info = null, placeholder = "Select" and value = "Madrid" the title is
                // "Select"; with info = "Centre" it is "Madrid". A null or empty title draws no
                // title Text.
                if (!title.isNullOrEmpty()) {
                    Text(
                        text = title,
                        textAlign = TextAlign.Start,
                        style = valueTextStyle,
                        color = if (enabled) {
                            MotorTheme.colors.textPrimary
                        } else {
                            MotorTheme.colors.textPrimary.copy(alpha = 0.4f)
                        }
                    )
                }
                // Info is capped at infoMaxLines, two by default, and ends in an ellipsis when
                // longer; the explicit medium weight overrides the style's weight.
                if (!info.isNullOrEmpty()) {
                    Text(
                        info,
                        fontWeight = FontWeight.Medium,
                        style = infoTextStyle,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = infoMaxLines,
                        color = if (enabled) {
                            MotorTheme.colors.textPrimary
                        } else {
                            MotorTheme.colors.primary.copy(alpha = 0.4f)
                        },
                    )
                }
            }
            // The icon is always drawn, even with no title or info; a null contentDescription
            // marks it as decorative for accessibility services.
            Icon(
                painter = painterResource(iconId),
                contentDescription = null,
                tint = if (enabled) {
                    MotorTheme.colors.textPrimary
                } else {
                    MotorTheme.colors.primary.copy(alpha = 0.4f)
                }
            )
        }
    }
}

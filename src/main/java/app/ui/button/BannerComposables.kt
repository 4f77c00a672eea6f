/*
 * Draws a rounded, elevated banner whose whole surface is tappable, with caller content on the
 * left and an optional close button on the right. NakedBannedCard fills that shell with an
 * optional icon and text on a caller-chosen background, passing its flags and callbacks straight
 * through. Colours come from AppThemeLocals, so both need to run where those theme locals are
 * provided.
 */
package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import motor.theme.AppThemeLocals

@Composable
fun NakedBannerComposable(
    modifier: Modifier,
    visibility: Boolean,
    onBannerClicked: () -> Unit,
    onDismissClicked: () -> Unit,
    content: @Composable () -> Unit,
) {
    val shape = RoundedCornerShape(8.dp)
    // Remembered so the same interaction source, and with it the ripple state, survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    Surface(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(),
            onClick = onBannerClicked,
        ),
        shape = shape,
        color = AppThemeLocals.colors.current.bannerBackground,
        contentColor = AppThemeLocals.colors.current.bannerContent,
        elevation = 8.dp,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the content all the width left over, which keeps the close button at
            // the end of the row.
            Box(modifier = Modifier.weight(1f)) {
                content()
            }
            // visibility only hides the close button; the banner itself stays shown and clickable.
            // A tap on the button is handled by the button, so it calls onDismissClicked rather
            // than onBannerClicked.
            if (visibility) {
                IconButton(onClick = onDismissClicked) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
        }
    }
}

@Composable
fun NakedBannedCard(
    modifier: Modifier,
    visibility: Boolean,
    onBannerClicked: () -> Unit,
    onDismissClicked: () -> Unit,
    text: AnnotatedString,
    iconId: Int?,
    backgroundColor: Color,
) {
    NakedBannerComposable(modifier, visibility, onBannerClicked, onDismissClicked) {
        Row(
            modifier = Modifier.background(backgroundColor),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null iconId the row holds only the text.
            if (iconId != null) {
                Icon(painter = painterResource(iconId), contentDescription = null)
            }
            Text(text = text)
        }
    }
}

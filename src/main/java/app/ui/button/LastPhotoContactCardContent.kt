/*
 * Builds the contact card shown over the last photo: a centred title, a subtitle with 4dp above
 * and 8dp below, and a solid call button whose click runs onCallClick.
 */
package app.ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.compose.R as UiKitResources
import com.fenlelia.motor.uikit.R
import motor.theme.AppThemeLocals
import motor.theme.ThemeProvider

@Composable
fun LastPhotoContactCardContent(onCallClick: () -> Unit) {
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // The title uses the theme's title style and the subtitle the body style, both read from
        // the current theme locals.
        Text(
            text = stringResource(UiKitResources.string.uikit_card_contact_last_photo_title),
            style = AppThemeLocals.LocalTypography.current.title()
        )
        Text(
            text = stringResource(UiKitResources.string.uikit_card_contact_last_photo_subtitle),
            modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
            style = AppThemeLocals.LocalTypography.current.body()
        )
        // The disabled state uses the same primary container as the enabled rest state, so only
        // hover and press change the background.
        val colors = ButtonComposables.SolidStyle(
            contentColor = ThemeProvider.colors().onPrimary,
            containerColor = ThemeProvider.colors().primary,
            hoverContainerColor = ThemeProvider.colors().primaryHover,
            pressedContainerColor = ThemeProvider.colors().primaryPressed,
            disabledContainerColor = ThemeProvider.colors().primary
        )
        // The icon comes from the uikit resources, while the strings come from the compose
        // resources imported as UiKitResources.
        ButtonComposables.solidButton(
            onClick = onCallClick,
            text = stringResource(UiKitResources.string.uikit_button_call),
            icon = R.drawable.uikit_ic_call,
            style = colors
        )
    }
}

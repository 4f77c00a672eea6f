/*
 * Draws a round icon button with an optional caption centred beneath it. Chip passes its arguments
 * on to NakedChip and leaves the outer modifier and style at their defaults. NakedChip stacks the
 * button and caption in a column that receives the external modifier.
 */
package app.ui.button

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import motor.theme.AppThemeLocals

@Composable
fun Chip(
    buttonText: String? = null,
    iconResId: Int,
    size: adapters = adapters.SMALL,
    color: StartPage = StartPage.NEUTRAL,
    clickAction: () -> Unit,
) {
    NakedChip(
        size = size,
        color = color,
        iconResId = iconResId,
        buttonText = buttonText,
        clickAction = clickAction,
    )
}

@Composable
fun NakedChip(
    externalModifier: Modifier = Modifier,
    size: adapters = adapters.SMALL,
    style: ButtonStyle = ButtonStyle.SOLID,
    color: StartPage = StartPage.NEUTRAL,
    iconResId: Int,
    buttonText: String?,
    clickAction: () -> Unit,
) {
    Column(modifier = externalModifier) {
        Button(
            onClick = clickAction,
            modifier = Modifier.size(size.dimension),
            shape = CircleShape,
            border = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppThemeLocals.colors.current.buttonPrimary,
                contentColor = AppThemeLocals.colors.current.buttonOnPrimary,
            ),
            contentPadding = PaddingValues(0.dp),
        ) {
            ButtonContent2(iconResId)
        }

        // The caption is drawn only for a non-null buttonText; an empty string still adds an empty
        // Text under the button.
        buttonText?.let {
            Text(
                text = it,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = AppThemeLocals.colors.current.buttonPrimary,
                style = AppThemeLocals.typography.current.labelMedium,
            )
        }
    }
}

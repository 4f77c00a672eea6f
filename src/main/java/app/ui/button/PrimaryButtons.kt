/*
 * Builds the kit's two full-width buttons on Material 3's Button and OutlinedButton, with
 * ButtonLabel drawing either the label or a loading spinner. Both take their height from
 * ButtonSize and their shape from the theme. Both drop clicks while isLoading is true instead of
 * disabling the button.
 */
package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import motor.theme.AppThemeLocals

/** The label of a button, or a spinner in its place while loading. */
@Composable
private fun ButtonLabel(text: String, size: ButtonSize, isLoading: Boolean, color: Color) {
    // The spinner is sized like the icon, so at ButtonSize.L it is 24 dp; it uses the colour the
    // caller passes for the label.
    if (isLoading) {
        CircularProgressIndicator(modifier = Modifier.size(size.iconSize), color = color, strokeWidth = 2.dp)
    } else {
        // The size's textStyle is merged over the theme's button style, so only the fields it sets
        // override the theme. Long labels are cut to one line with an ellipsis.
        Text(
            text = text,
            style = AppThemeLocals.LocalTypography.current.button.merge(size.textStyle),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** A filled button in backgroundColor with its label in contentColor; it ignores clicks while loading. */
@Composable
fun primaryButton(
    text: String,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.L,
    isLoading: Boolean = false,
    backgroundColor: Color = AppThemeLocals.LocalColors.current.buttonBackground,
    contentColor: Color = AppThemeLocals.LocalColors.current.buttonContent,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Gating the click here keeps a loading button in its enabled colours while it ignores taps;
    // enabled=false instead gives Material's disabled look.
    Button(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier.fillMaxWidth().height(size.height),
        enabled = enabled,
        shape = AppThemeLocals.LocalShapes.current.button,
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor, contentColor = contentColor),
    ) {
        ButtonLabel(text, size, isLoading, contentColor)
    }
}

/**
 * The secondary look of the same colours: contentColor filled, outlined and labelled in
 * backgroundColor. A compact button keeps less padding around its label.
 */
@Composable
fun secondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.L,
    isLoading: Boolean = false,
    isCompact: Boolean = false,
    backgroundColor: Color = AppThemeLocals.LocalColors.current.buttonBackground,
    contentColor: Color = AppThemeLocals.LocalColors.current.buttonContent,
    onClick: () -> Unit,
) {
    // The colours are swapped compared with primaryButton: contentColor fills the button, and
    // backgroundColor draws the 1 dp border and the label. There is no enabled parameter. Compact
    // mode uses 8 by 4 dp padding instead of Material's default.
    OutlinedButton(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier.fillMaxWidth().height(size.height),
        shape = AppThemeLocals.LocalShapes.current.button,
        border = BorderStroke(1.dp, backgroundColor),
        colors = ButtonDefaults.outlinedButtonColors(containerColor = contentColor, contentColor = backgroundColor),
        contentPadding = if (isCompact) PaddingValues(horizontal = 8.dp, vertical = 4.dp) else ButtonDefaults.ContentPadding,
    ) {
        // The spinner gets backgroundColor so that it matches this button's label colour.
        ButtonLabel(text, size, isLoading, backgroundColor)
    }
}

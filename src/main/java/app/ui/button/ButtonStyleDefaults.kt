package app.ui.button

import androidx.compose.runtime.Composable
import motor.theme.AppTheme

/** The theme's solid button colours, as [ButtonComposables.solidButton] uses them by default. */
@Composable
fun solidButtonStyle(): ButtonComposables.SolidStyle = ButtonComposables.SolidStyle(
    backgroundColor = AppTheme.colors.primary,
    contentColor = AppTheme.colors.onPrimary,
    rippleColor = AppTheme.colors.solidRipple,
    disabledBackgroundColor = AppTheme.colors.disabledBackground,
    disabledContentColor = AppTheme.colors.disabledContent
)

/** The medium button size: 40 dp high with a 24 dp icon. */
@Composable
fun mediumButtonSize(): ButtonSize = ButtonComposables.ButtonSizes.mediumSizes()

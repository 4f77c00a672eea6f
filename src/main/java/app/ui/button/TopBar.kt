package app.ui.button

import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import motor.theme.ThemeProvider

/**
 * The screen's top bar: the title, with the navigation icon given before it.
 */
@Composable
fun TopBar(title: String, navigationIcon: @Composable () -> Unit) {
    TopAppBar(
        title = { Text(text = title, style = ThemeProvider.typography.subtitle) },
        navigationIcon = navigationIcon,
        backgroundColor = ThemeProvider.colors.background,
        contentColor = ThemeProvider.colors.textPrimary,
    )
}

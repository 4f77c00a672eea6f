package app.ui.topbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import motor.theme.ThemeProvider

/**
 * Top bar of a filter screen: only the [icon] button that closes it.
 */
@Composable
fun FilterTopAppBar(icon: Int, closeButtonClicked: () -> Unit) {
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = closeButtonClicked) {
                Icon(painterResource(icon), contentDescription = null)
            }
        },
        backgroundColor = ThemeProvider.colors.background,
        contentColor = ThemeProvider.colors.textPrimary,
    )
}

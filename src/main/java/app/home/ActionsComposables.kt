/*
 * Provides the home top bar, a full-width primary-colored surface that holds the header, plus a
 * helper that shows a string resource as start-aligned secondary caption text.
 */
package app.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import home.presenters.HomeActions
import motor.theme.AppThemeLocals

@Composable
internal fun TextFromResource(
    id: Int,
) {
    Text(
        text = stringResource(id = id),
        color = AppThemeLocals.colors.current.textSecondary,
        textAlign = TextAlign.Start,
        style = AppThemeLocals.typography.current.caption,
    )
}

@Composable
internal fun ActionsBar(
    actions: HomeActions,
    name: String?,
) {
    // Remembered so the menu's open flag survives recomposition; the same state goes to the
    // header, whose settings icon and dropdown read and write it.
    val expanded = remember { mutableStateOf(false) }
    Surface(
        Modifier.fillMaxWidth(1f),
        color = AppThemeLocals.colors.current.primary,
        content = { HomeHeaderContent(name, actions, expanded) },
    )
}

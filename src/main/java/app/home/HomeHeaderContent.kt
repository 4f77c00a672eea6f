/*
 * Lays out the home header row: a greeting that depends on whether a user name is present, a
 * shortcut icon that also depends on it, and a settings icon that opens a dropdown menu. All taps
 * are forwarded to HomeActions as UserSectionAction values. The expanded flag passed in by the
 * caller decides whether the menu is showing.
 */
package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coches.net.R
import com.fenlelia.motor.uikit.R as UiKitResources
import app.favorites.FavoritesTab
import app.home.viewmodel.UserSectionAction
import home.presenters.HomeActions
import motor.theme.AppThemeLocals

@Suppress("MagicNumber")
@Composable
internal fun HomeHeaderContent(
    name: String?,
    actions: HomeActions,
    expanded: MutableState<Boolean>,
) {
    val colors = AppThemeLocals.colors.current
    val typography = AppThemeLocals.typography.current
    Row(
        modifier = Modifier.padding(16.dp, 8.dp, 8.dp, 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null or empty name shows the generic welcome, a button that opens favorites on the ads
        // tab and an 8 dp spacer; a name shows a greeting with it and a user icon that opens
        // profile editing.
        if (name.isNullOrEmpty()) {
            Text(
                text = "Bienvenido",
                modifier = Modifier.weight(1f),
                color = colors.background,
                textAlign = TextAlign.Start,
                style = typography.body,
            )
            SearchFilterButton(
                { actions.onAction(UserSectionAction.OpenFavorites(FavoritesTab.ADS)) },
                Modifier.align(Alignment.CenterVertically),
                null,
            )
            Spacer(Modifier.width(8.dp))
        } else {
            Text(
                text = "Hola $name",
                modifier = Modifier.weight(1f),
                color = colors.background,
                textAlign = TextAlign.Start,
                style = typography.body,
            )
            Icon(
                painter = painterResource(UiKitResources.drawable.uikit_ic_user_new),
                contentDescription = null,
                modifier = Modifier.clickable { actions.onAction(UserSectionAction.EditProfile) },
                tint = colors.background,
            )
        }
        Box(
            modifier = Modifier.align(Alignment.CenterVertically),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_action_settings),
                contentDescription = null,
                modifier =
                    Modifier
                        .testTag("ActionSettings")
                        .clickable {
                            // Each tap first reports Shown, then sets the flag that the
                            // DropdownMenu below reads, so the menu opens on the next
                            // recomposition.
                            actions.onAction(UserSectionAction.Shown)
                            expanded.value = true
                        }
                        .padding(8.dp),
                tint = colors.background,
            )
            // Tapping outside or pressing back clears the flag; HomeMenuNavigationBar gets the
            // same state and the name, so any change it makes to the flag also opens or closes
            // this menu.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                content = { HomeMenuNavigationBar(name, actions, expanded) },
            )
        }
    }
}

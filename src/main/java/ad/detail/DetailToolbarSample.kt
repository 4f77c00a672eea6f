/*
 * Renders the detail toolbar with an empty title and a back navigation action. Action buttons
 * appear only when the state is LoadedState, so the loading, error and unavailable states show a
 * bare toolbar.
 */
package ad.detail

import androidx.compose.runtime.Composable
import app.ui.button.ButtonComposables
import app.ui.button.MotorToolbar
import com.fenlelia.motor.uikit.R
import motor.theme.AppTheme

@Composable
fun DetailToolbar(
    state: ScreenState,
    onBackPressed: () -> Unit,
    onSharedClicked: () -> Unit,
    onDiscardClicked: () -> Unit,
    onFavoriteClicked: () -> Unit
) = MotorToolbar(
    title = "",
    onNavigationClick = onBackPressed,
    actions = {
        if (state is ScreenState.LoadedState) {
            // Discard appears only when the loaded state allows it, while favorite and share
            // always appear for a loaded state.
            if (state.allowDiscard) {
                ButtonComposables.flatButton(
                    onClick = { onDiscardClicked() },
                    icon = R.drawable.uikit_ic_delete
                )
            }
            // The favorite button alone takes its colors from the current theme. The other buttons
            // use the default flat style.
            val favoriteStyle = AppTheme.colors.run {
                ButtonComposables.FlatStyle(color, backgroundColor)
            }
            // The heart reflects only state.favorite, so a click changes it only once a new state
            // arrives.
            val icon =
                if (state.favorite) R.drawable.uikit_ic_heart_selected
                else R.drawable.uikit_ic_heart_default
            ButtonComposables.flatButton(
                onClick = { onFavoriteClicked() },
                icon = icon,
                style = favoriteStyle
            )
            ButtonComposables.flatButton(
                onClick = { onSharedClicked() },
                icon = R.drawable.uikit_ic_share
            )
        }
    }
)

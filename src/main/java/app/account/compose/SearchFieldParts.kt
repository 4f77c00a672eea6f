package app.account.compose

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.fenlelia.motor.uikit.R
import motor.theme.AppColors
import motor.theme.AppTypography

/** The hint of the search field; it fades while the field has focus. */
@Composable
fun SearchPlaceholder(placeHolder: String, isFocused: State<Boolean>) {
    Text(
        text = placeHolder,
        style = AppTypography.current.body,
        color = AppColors.current.textSecondary.copy(alpha = if (isFocused.value) 0.5f else 1f),
    )
}

/**
 * With text typed, a clear button that empties the field, runs textAction and drops the focus;
 * with an empty field, the icon (if any).
 */
@Composable
fun SearchTrailingIcon(
    value: String,
    @DrawableRes icon: Int?,
    textAction: () -> Unit,
    focusManager: FocusManager,
    style: Color?,
    onValueChange: (String) -> Unit,
) {
    val tint = style ?: AppColors.current.icon
    if (value.isNotEmpty()) {
        IconButton(onClick = {
            onValueChange("")
            textAction()
            focusManager.clearFocus()
        }) {
            Icon(painter = painterResource(R.drawable.uikit_ic_close), contentDescription = null, tint = tint)
        }
    } else if (icon != null) {
        Icon(painter = painterResource(icon), contentDescription = null, tint = tint)
    }
}

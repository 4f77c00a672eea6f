/*
 * Draws a single-line search text field with a themed background, hidden indicator lines, a
 * placeholder and a trailing icon. One interaction source is shared by the TextField and the focus
 * state, so the placeholder can react to focus. Text is not held here: the caller owns value and
 * gets edits through onValueChange, which the trailing icon also receives. Pressing Done on the
 * keyboard runs the same action as the icon and then hides the keyboard.
 */
package app.account.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import com.fenlelia.motor.uikit.R
import motor.theme.AppColors
import motor.theme.AppTypography

@Composable
fun drawSearchField(
    placeHolder: String,
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    @DrawableRes iconRes: Int? = R.drawable.uikit_ic_search,
    style: Color? = null,
    onIconClick: () -> Unit = {},
    onTextChange: () -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // This is passed on as State rather than a Boolean, so the placeholder reads focus itself; it
    // changes only because this same source is given to the TextField below.
    val isFocused = interactionSource.collectIsFocusedAsState()
    // One color feeds both the field colors and the outer background, so the two always match.
    val backgroundColor = AppColors.fieldBackground

    // Done on the keyboard triggers the action and closes the keyboard
    val onDone: KeyboardActionScope.() -> Unit = remember(onIconClick, keyboardController) {
        {
            // Remember is keyed on onIconClick and the controller, so a new click lambda from the
            // caller replaces the old one rather than going stale.
            onIconClick()
            // When no software keyboard controller is available, the action still runs and nothing
            // is hidden.
            keyboardController?.hide()
        }
    }
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = backgroundColor,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
    )

    // The background is applied after the caller's modifier, and width is then forced to the full
    // available width.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.background(backgroundColor, RectangleShape).fillMaxWidth(1f),
        textStyle = AppTypography.current.body,
        placeholder = {
            SearchPlaceholder(
                placeHolder = placeHolder,
                isFocused = isFocused
            )
        },
        trailingIcon = {
            SearchTrailingIcon(
                value = value,
                icon = iconRes,
                textAction = onTextChange,
                focusManager = focusManager,
                style = style,
                onValueChange = onValueChange
            )
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = onDone),
        singleLine = true,
        interactionSource = interactionSource,
        colors = colors,
    )
}

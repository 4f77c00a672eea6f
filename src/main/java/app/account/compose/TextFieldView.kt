/*
 * Wraps PlateTextField as a password input with a show/hide toggle. A remembered flag, false at
 * first, chooses between masked and plain rendering of the same text and swaps the trailing icon;
 * tapping the icon flips it. All other arguments pass through unchanged, while isPassword is
 * always true and minLines is fixed at 1.
 */
package app.account.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.button.PlateTextField

/**
 * The caller owns the text and sees edits only through onValueChange. Visibility is local UI state
 * that never reaches the caller.
 */
@Composable
fun renderTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: (@Composable () -> Unit)?,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)?,
    hint: String?,
    error: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Held with remember, so the flag survives recomposition but starts masked again whenever the
    // field re-enters composition.
    var passwordVisible = remember { mutableStateOf(false) }
    PlateTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = {
            // Toggles between masked and plain input.
            IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                // The icon shows what a tap will do: an open eye while the text is masked, and a
                // crossed-out eye while it is shown in plain form.
                Icon(
                    imageVector = if (passwordVisible.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                    contentDescription = null,
                )
            }
        },
        hint = hint,
        error = error,
        visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = maxLines,
        singleLine = singleLine,
        isPassword = true,
        minLines = 1,
        interactionSource = interactionSource,
    )
}

/*
 * Wraps Material 3's OutlinedTextField with the theme's body text style and full width. textField
 * builds on it as a single-line field that truncates input. The caller owns the value: both
 * composables pass edits up through onValueChange and display whatever value comes back down.
 */
package app.ui.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import motor.theme.AppThemeLocals

/**
 * The UI kit's text field: an outlined field with its label, placeholder and icons; under it the
 * error when there is one, else the hint.
 */
@Composable
fun PlateTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    hint: String? = null,
    error: String? = null,
    errorMessage: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = false,
    isPassword: Boolean = false,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // error takes precedence over errorMessage. Either one being non-null puts the field in the
    // error state.
    val shownError = error ?: errorMessage
    // The supporting line shows the error if there is one, otherwise the hint; with neither, the
    // field gets no supporting text.
    val supporting = shownError ?: hint
    // isPassword only switches the keyboard type; characters are hidden only if the caller also
    // passes a masking visualTransformation. singleLine forces maxLines to 1 whatever maxLines was
    // passed.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = AppThemeLocals.LocalTypography.current.body,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        supportingText = supporting?.let { { Text(it) } },
        isError = shownError != null,
        visualTransformation = visualTransformation,
        keyboardOptions = if (isPassword) keyboardOptions.copy(keyboardType = KeyboardType.Password) else keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
    )
}

/** A form field of the UI kit: [PlateTextField] with a helper text, cut to [maxLength] characters. */
@Composable
fun textField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    helperText: String? = null,
    error: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLength: Int = Int.MAX_VALUE,
) {
    // Each edit is cut with take(maxLength) before it reaches the caller, so pasting 12 characters
    // with maxLength 10 delivers the first 10. The default Int.MAX_VALUE leaves input uncut.
    // helperText becomes the hint. No errorMessage is passed, and the field is always single-line.
    PlateTextField(
        value = value,
        onValueChange = { onValueChange(it.take(maxLength)) },
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        label = label,
        placeholder = placeholder,
        hint = helperText,
        error = error,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
    )
}

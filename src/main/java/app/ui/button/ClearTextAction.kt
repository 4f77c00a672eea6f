/*
 * Shows a clear icon beside a text field while its value differs from an empty one; tapping the
 * icon resets the shared state to empty text with the cursor at the start.
 */
package app.ui.button

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

@Composable
fun ClearTextAction(inputField: MutableState<TextFieldValue>) {
    // Whole TextFieldValue objects are compared, so selection and composition count here as well
    // as the text.
    if (inputField.value != TextFieldValue("")) {
        val onDismiss = remember(inputField) {
            { inputField.value = TextFieldValue("") }
        }
        IconButton(onClick = onDismiss) {
            Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
        }
    }
}

/*
 * Draws the phone request form: a prompt, a single-line phone field with a clear button and error
 * text, and three buttons for not now, send and not showing again. The field's state lives in
 * three remembered values: the number, whether anything was typed, and an invalid flag.
 * ActionHandler kind 0 updates all three on each edit. Send passes the number upward only when it
 * has exactly nine characters; otherwise it raises the invalid flag. That flag colours the field
 * and shows the malformed-number text until the next edit or clear.
 */
package contact.request

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonComposables
import app.ui.compose2.htmlStringResource
import com.fenlelia.motor.common.contact.R
import motor.theme.ThemeProvider

@Composable
fun PhoneRequestContent(
    onClickChat: () -> Unit,
    onClickSend: (String) -> Unit,
    onClickNotShowAnymore: () -> Unit
) {
    // Used only by the keyboard's Done action to drop focus without submitting anything.
    val focusManager = LocalFocusManager.current
    // Remembered states survive recomposition but reset when this content leaves composition.
    val number = remember {
        mutableStateOf("")
    }
    val hasInput = remember { mutableStateOf(false) }
    val invalid = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxWidth()
            .background(ThemeProvider.colors.background)
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(R.string.detail_request_phone),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            textAlign = TextAlign.Start,
            style = ThemeProvider.typography.body
        )

        OutlinedTextField(
            value = number.value,
            onValueChange = remember { ActionHandler(invalid, number, hasInput, 0) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            textStyle = ThemeProvider.typography.body,
            label = { Text(stringResource(R.string.request_phone_hint)) },
            trailingIcon = {
                if (hasInput.value) {
                    IconButton(
                        onClick = {
                            number.value = ""
                            hasInput.value = false
                            invalid.value = false
                        }
                    ) {
                        Icon(Icons.Filled.Clear, contentDescription = null)
                    }
                }
            },
            isError = invalid.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                unfocusedBorderColor = ThemeProvider.colors.border,
                focusedBorderColor = ThemeProvider.colors.primary,
                cursorColor = ThemeProvider.colors.primary,
                errorBorderColor = ThemeProvider.colors.error,
                focusedLabelColor = ThemeProvider.colors.primary
            )
        )

        // Shown only after a rejected send; the next edit or a clear removes it.
        if (invalid.value) {
            Text(
                text = htmlStringResource(R.string.e_malformed_phone),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = ThemeProvider.colors.error,
                style = ThemeProvider.typography.caption
            )
        }

        Row(
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth()
        ) {
            // Not now forwards straight to onClickChat without looking at the field.
            ButtonComposables.textButton(
                onClick = { onClickChat() },
                modifier = Modifier
                    .padding(end = 8.dp)
                    .fillMaxWidth()
                    .weight(1f),
                text = stringResource(R.string.request_phone_not_now)
            )
            ButtonComposables.solidButton(
                onClick = {
                    if (number.value.length == 9) {
                        onClickSend(number.value)
                    } else {
                        invalid.value = true
                    }
                },
                modifier = Modifier
                    .padding(start = 8.dp)
                    .fillMaxWidth()
                    .weight(1f),
                text = stringResource(R.string.request_phone_send),
                style = ButtonComposables.SolidStyle(
                    ThemeProvider.colors.buttonBackground,
                    ThemeProvider.colors.buttonContent,
                    ThemeProvider.colors.buttonPressed,
                    ThemeProvider.colors.buttonDisabled,
                    ThemeProvider.colors.buttonContent
                )
            )
        }
        // Forwards straight to onClickNotShowAnymore, whatever the field holds.
        ButtonComposables.outlinedButton(
            onClick = { onClickNotShowAnymore() },
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.request_phone_decision)
        )
    }
}

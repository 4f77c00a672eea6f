/*
 * Renders a checkout contact form as a Compose item that is prefilled from the loaded user of a
 * reservation state and reports the entered values through a callback. Construction fixes the
 * state, the legal-row click handler, the submit callback and which of two submit buttons appears;
 * invoking the object inside a lazy list emits the UI. Each editable field keeps its text, an
 * error flag and a prefilled flag in remembered state local to the composition, so edits stay
 * inside the form until a button is pressed. Pressing either button hands the current texts and
 * the newsletter value to onSubmit unchanged.
 */
package app.ui.checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.features.addetail.R
import com.fenlelia.motor.common.contact.R as ContactR
import components.Buttons
import resources.annotatedStringResource
import state.ReservationState
import theme.Theme

/**
 * Holds only configuration; all form state is created inside invoke. The onSubmit parameters list
 * phone before email, which is the reverse of the on-screen order, so callers must bind them by
 * position accordingly.
 */
class ContactFormItem(
    val state: ReservationState,
    val onLegalClick: () -> Unit,
    val showContinueButton: Boolean,
    val onSubmit: (
        firstName: String,
        lastName: String,
        phone: String,
        email: String,
        newsletter: String
    ) -> Unit,
) {
    /**
     * Reads the focus manager and the user on each composition and seeds remembered state from the
     * user on the first composition only. It then lays out a vertical column of intro text, a
     * clickable legal row, four text fields and a submit row.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Every field's Done action shares this focus manager and only clears focus, so pressing
        // Done never moves the cursor on to the next field.
        val presenter = LocalFocusManager.current
        // Precondition: state must be ReservationState.Loaded. The cast throws ClassCastException
        // for any other state, so this item may only be shown once loading has finished.
        val loggedUser = (state as ReservationState.Loaded).user

        // remember is called without keys, so these values come from the user only on the first
        // composition at this call site. A later recomposition with a different user keeps the
        // text already held in the fields.
        val newsletter = remember { mutableStateOf(loggedUser.newsletter) }
        val firstName = remember { mutableStateOf(loggedUser.name) }
        // A null surname or phone becomes an empty string, which makes the matching prefilled flag
        // start false and hides its check mark.
        val lastName = remember { mutableStateOf(loggedUser.surname ?: "") }
        val phone = remember { mutableStateOf(loggedUser.phone ?: "") }
        val email = remember { mutableStateOf(loggedUser.email) }
        // The error flags start false, and every keystroke in the matching field resets its flag
        // to false. While a flag is true, its field is drawn with isError and an error line
        // appears below it.
        val firstMalformedError = remember { mutableStateOf(false) }
        val lastMalformedError = remember { mutableStateOf(false) }
        val phoneMalformedError = remember { mutableStateOf(false) }
        // Fields that already had a value when the form was shown
        val preLoadedFirstName = remember { mutableStateOf(firstName.value.isNotEmpty()) }
        // Example: a user with name "Ana" and a null surname starts with preLoadedFirstName true
        // and preLoadedLastName false, so only the first-name field shows a check mark.
        val preLoadedLastName = remember { mutableStateOf(lastName.value.isNotEmpty()) }
        val preLoadedPhone = remember { mutableStateOf(phone.value.isNotEmpty()) }

        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            Text(
                text = annotatedStringResource(R.string.message_reservation_complete_info),
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .fillMaxWidth(),
                style = Theme.typography.caption
            )

            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = 16.dp),
                shape = RoundedCornerShape(8.dp),
                color = Theme.colors.surfaceSecondary,
                contentColor = Theme.colors.textPrimary,
                elevation = 0.dp
            ) {
                // The whole padded row is the click target for onLegalClick. It displays the email
                // read directly from the user, not from the email field state.
                Row(
                    modifier = Modifier
                        .clickable(onClick = onLegalClick)
                        .padding(8.dp)
                ) {
                    Text(text = loggedUser.email)
                }
            }

            // Each change clears this field's error flag and permanently drops its prefilled flag.
            // The check mark therefore disappears on the first edit and does not come back, even
            // if the original text is typed in again.
            OutlinedTextField(
                value = firstName.value,
                onValueChange = { text ->
                    firstMalformedError.value = false
                    firstName.value = text
                    preLoadedFirstName.value = false
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                textStyle = Theme.typography.caption,
                label = { Text(text = stringResource(ContactR.string.contact_name)) },
                trailingIcon = {
                    if (preLoadedFirstName.value && firstName.value.isNotEmpty() && !firstMalformedError.value) {
                        // contentDescription is null, so accessibility services treat the check
                        // mark as decorative and do not announce it.
                        Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                    }
                },
                isError = firstMalformedError.value,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { presenter.clearFocus() }),
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = Theme.colors.textPrimary,
                    backgroundColor = Theme.colors.surface,
                    cursorColor = Theme.colors.textPrimary,
                    focusedLabelColor = Theme.colors.textPrimary,
                    unfocusedLabelColor = Theme.colors.textSecondary,
                    errorLabelColor = Theme.colors.error
                )
            )

            // The message joins the column only while the flag is set, so the fields below move
            // down by its height when it appears.
            if (firstMalformedError.value) {
                Text(
                    text = annotatedStringResource(ContactR.string.e_malformed_name),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    color = Theme.colors.error,
                    style = Theme.typography.footnote
                )
            }

            // Follows the same rules as the first-name field, using the surname text, error flag
            // and prefilled flag.
            OutlinedTextField(
                value = lastName.value,
                onValueChange = { text ->
                    lastMalformedError.value = false
                    lastName.value = text
                    preLoadedLastName.value = false
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                textStyle = Theme.typography.caption,
                label = { Text(text = stringResource(ContactR.string.contact_surname)) },
                trailingIcon = {
                    if (preLoadedLastName.value && lastName.value.isNotEmpty() && !lastMalformedError.value) {
                        Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                    }
                },
                isError = lastMalformedError.value,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { presenter.clearFocus() }),
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = Theme.colors.textPrimary,
                    backgroundColor = Theme.colors.surface,
                    cursorColor = Theme.colors.textPrimary,
                    focusedLabelColor = Theme.colors.textPrimary,
                    unfocusedLabelColor = Theme.colors.textSecondary,
                    errorLabelColor = Theme.colors.error
                )
            )
            // Shown only while the surname error flag is set; the next surname keystroke clears
            // the flag and removes this line.
            if (lastMalformedError.value) {
                Text(
                    text = annotatedStringResource(ContactR.string.e_malformed_surname),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    color = Theme.colors.error,
                    style = Theme.typography.footnote
                )
            }

            // Because enabled is false, the user cannot focus or type in this field. Neither
            // onValueChange nor the Done action fires from user input, so the submitted email
            // stays the value loaded from the user. Disabled fields draw their label with
            // disabledLabelColor, which is why that colour is set here instead of
            // unfocusedLabelColor.
            OutlinedTextField(
                value = email.value,
                onValueChange = { text ->
                    email.value = text
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                enabled = false,
                textStyle = Theme.typography.caption,
                label = { Text(text = stringResource(ContactR.string.contact_email)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { presenter.clearFocus() }),
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = Theme.colors.textDisabled,
                    backgroundColor = Theme.colors.surfaceSecondary,
                    cursorColor = Theme.colors.textPrimary,
                    focusedLabelColor = Theme.colors.textPrimary,
                    disabledLabelColor = Theme.colors.textSecondary,
                    errorLabelColor = Theme.colors.error
                )
            )

            // The phone keyboard type only changes which keyboard is offered. The text is stored
            // exactly as typed, with no filtering or formatting in this field.
            OutlinedTextField(
                value = phone.value,
                onValueChange = { text ->
                    phoneMalformedError.value = false
                    phone.value = text
                    preLoadedPhone.value = false
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                textStyle = Theme.typography.caption,
                label = { Text(text = stringResource(ContactR.string.contact_phone)) },
                trailingIcon = {
                    if (preLoadedPhone.value && phone.value.isNotEmpty() && !phoneMalformedError.value) {
                        Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                    }
                },
                isError = phoneMalformedError.value,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { presenter.clearFocus() }),
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = Theme.colors.textPrimary,
                    backgroundColor = Theme.colors.surface,
                    cursorColor = Theme.colors.textPrimary,
                    focusedLabelColor = Theme.colors.textPrimary,
                    unfocusedLabelColor = Theme.colors.textSecondary,
                    errorLabelColor = Theme.colors.error
                )
            )
            // Shown only while the phone error flag is set, under the phone field, which is the
            // last field in the column.
            if (phoneMalformedError.value) {
                Text(
                    text = annotatedStringResource(ContactR.string.e_malformed_phone),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    color = Theme.colors.error,
                    style = Theme.typography.footnote
                )
            }

            // The button row sits 32dp below the last field and fills the width, so whichever
            // button is chosen spans the full form width.
            Row(
                modifier = Modifier
                    .padding(top = 32.dp)
                    .fillMaxWidth(),
            ) {

                // showContinueButton changes only the label and the colours. Both branches pass
                // the same five values in the same order to onSubmit, with no validation or
                // trimming, so empty strings reach the callback as entered. Example: a user with a
                // null phone who submits without typing sends "" as the phone.
                if (showContinueButton) {
                    Buttons.FormButton(
                        onClick = {
                            onSubmit(
                                firstName.value,
                                lastName.value,
                                phone.value,
                                email.value,
                                newsletter.value
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.reservation_continue_button_legal),
                        enabled = true
                    )
                } else {
                    // The colours come from the theme's secondary palette and are passed to
                    // Buttons.Colors by position. Keep this argument order in step with that
                    // type's constructor.
                    Buttons.FormButton(
                        onClick = {
                            onSubmit(
                                firstName.value,
                                lastName.value,
                                phone.value,
                                email.value,
                                newsletter.value
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.message_reservation_complete_button),
                        enabled = true,
                        colors = Buttons.Colors(
                            Theme.colors.secondary,
                            Theme.colors.onSecondary,
                            Theme.colors.secondaryPressed,
                            Theme.colors.secondaryDisabled,
                            Theme.colors.onSecondary
                        )
                    )
                }
            }

        }
    }
}

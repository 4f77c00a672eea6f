/*
 * Renders a scrollable contact form with name, email and phone fields seeded from an optional
 * ContactData, a free-text message, a conditions checkbox and a submit button. All input lives in
 * remembered Compose state inside ContactForm. Each edit writes the value, updates that field's
 * clear-icon flag and resets its error flag in one step. Nothing is sent until the button is
 * pressed: it hands the four current strings to onContactClick, and link taps go out through
 * onConditionsOrPrivacyClick, so the caller decides what happens with both.
 */
package app.actions2

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.common.contact.R
import components.AppButton
import components.LinkText
import contactdata.ContactData
import resources.annotatedStringResource
import motor.theme.AppTheme

/**
 * The enabled parameter locks only the three contact fields. The description is used twice: as the
 * message placeholder and as the text copied into an empty message when it is tapped. The opt-in
 * covers the experimental Material API LocalMinimumInteractiveComponentEnforcement, which the
 * checkbox row uses.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun ContactForm(
    onContactClick: (String, String, String, String) -> Unit,
    onConditionsOrPrivacyClick: (String) -> Unit,
    description: String,
    contact: ContactData?,
    enabled: Boolean,
) {
    val focusManager = LocalFocusManager.current

    // Initial values come from contact, falling back to an empty string when the lookup yields
    // null. remember has no key, so a different contact passed after the first composition does
    // not reset these fields, and the user's edits are kept instead.
    var phone by remember { mutableStateOf(contact?.phone ?: "") }
    var name by remember { mutableStateOf(contact?.name ?: "") }
    var email by remember { mutableStateOf(contact?.email ?: "") }
    // The message never starts from contact. It stays empty until the user types or taps the
    // field.
    var message by remember { mutableStateOf("") }
    // The clear-icon flags start in step with the seeded text, so a prefilled name shows its close
    // icon at once. Every later path that changes a field sets its flag to match.
    var showNameClear by remember { mutableStateOf(name.isNotEmpty()) }
    var showEmailClear by remember { mutableStateOf(email.isNotEmpty()) }
    var showPhoneClear by remember { mutableStateOf(phone.isNotEmpty()) }

    // The error flags drive the red outline and the caption under each field. Every edit or clear
    // resets the matching flag to false, so a shown error disappears as soon as the input changes.
    var isPhoneError by remember { mutableStateOf(false) }
    var isNameError by remember { mutableStateOf(false) }
    var isEmailError by remember { mutableStateOf(false) }
    // The checkbox starts checked only when contact says conditions were accepted. A null contact
    // leaves it unchecked, and so the submit button starts disabled.
    var acceptConditions by remember { mutableStateOf(contact?.conditionsAccepted ?: false) }

    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .fillMaxWidth()
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .padding(16.dp)
    ) {
        // The three contact fields share one pattern: a single line, and a Done action that clears
        // focus to end editing. Their onValueChange writes the text, recomputes the clear flag and
        // drops the error before the next recomposition.
        OutlinedTextField(
            value = name,
            onValueChange = {
                isNameError = false
                name = it
                showNameClear = it.isNotEmpty()
            },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp).testTag("name"),
            enabled = enabled,
            textStyle = AppTheme.typography.body,
            label = { Text(text = stringResource(R.string.contact_name)) },
            trailingIcon = {
                if (showNameClear) {
                    // Clearing empties the text and resets both flags directly, because assigning
                    // name here does not go through onValueChange.
                    IconButton(onClick = {
                        name = ""
                        showNameClear = false
                        isNameError = false
                    }) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
            },
            isError = isNameError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = AppTheme.colors.fieldBackground,
                cursorColor = AppTheme.colors.primary,
                textColor = AppTheme.colors.primary,
                errorLabelColor = AppTheme.colors.error,
                focusedLabelColor = AppTheme.colors.primary,
            )
        )
        // The caption is a separate Column child rather than part of the field. While shown, it
        // pushes the next field down by its own height plus 4 dp.
        if (isNameError) {
            Text(
                text = annotatedStringResource(R.string.e_malformed_name),
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                color = AppTheme.colors.error,
                style = AppTheme.typography.caption
            )
        }
        // This works like the name field but uses the email keyboard. The testTag values name,
        // email and phone give each field a stable selector for Compose UI tests.
        OutlinedTextField(
            value = email,
            onValueChange = {
                isEmailError = false
                email = it
                showEmailClear = it.isNotEmpty()
            },
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp).testTag("email"),
            enabled = enabled,
            textStyle = AppTheme.typography.body,
            label = { Text(text = stringResource(R.string.contact_email)) },
            trailingIcon = {
                if (showEmailClear) {
                    IconButton(onClick = {
                        email = ""
                        showEmailClear = false
                        isEmailError = false
                    }) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
            },
            isError = isEmailError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = AppTheme.colors.fieldBackground,
                cursorColor = AppTheme.colors.primary,
                textColor = AppTheme.colors.primary,
                errorLabelColor = AppTheme.colors.error,
                focusedLabelColor = AppTheme.colors.primary,
            )
        )
        if (isEmailError) {
            Text(
                text = annotatedStringResource(R.string.e_malformed_email),
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                color = AppTheme.colors.error,
                style = AppTheme.typography.caption
            )
        }
        // The Phone keyboard type only changes the soft keyboard layout. Any characters still pass
        // into phone unfiltered.
        OutlinedTextField(
            value = phone,
            onValueChange = {
                isPhoneError = false
                phone = it
                showPhoneClear = it.isNotEmpty()
            },
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp).testTag("phone"),
            enabled = enabled,
            textStyle = AppTheme.typography.body,
            label = { Text(text = stringResource(R.string.contact_phone)) },
            trailingIcon = {
                if (showPhoneClear) {
                    IconButton(onClick = {
                        phone = ""
                        showPhoneClear = false
                        isPhoneError = false
                    }) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
            },
            isError = isPhoneError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = AppTheme.colors.fieldBackground,
                cursorColor = AppTheme.colors.primary,
                textColor = AppTheme.colors.primary,
                errorLabelColor = AppTheme.colors.error,
                focusedLabelColor = AppTheme.colors.primary,
            )
        )
        if (isPhoneError) {
            Text(
                text = annotatedStringResource(R.string.e_malformed_phone),
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                color = AppTheme.colors.error,
                style = AppTheme.typography.caption
            )
        }

        // The source is remembered so the same instance is both the effect key and the field's
        // interaction source. A new instance on each recomposition would restart the collector and
        // detach it from the field's presses.
        val interactionSource = remember { MutableInteractionSource() }
        // Fills the empty message with the description once the field is tapped
        LaunchedEffect(interactionSource) {
            // collect suspends for the life of the effect, so this coroutine keeps listening until
            // the form leaves composition. Only Release counts: a press that is cancelled, for
            // example by scrolling across the field, ends in a Cancel instead and fills nothing.
            interactionSource.interactions.collect { interaction ->
                if (interaction is PressInteraction.Release) {
                    // This is checked at release time. After the first copy the message is
                    // non-empty and later taps change nothing. If the user deletes the whole
                    // message, the next tap copies the description in again.
                    if (message.isEmpty()) {
                        message = description
                    }
                }
            }
        }
        // height(120.dp) comes before padding(top = 16.dp), so the padding sits inside the 120 dp
        // and the visible field is 104 dp tall. With maxLines = 4, longer text scrolls inside that
        // box.
        OutlinedTextField(
            value = message,
            onValueChange = { message = it },
            modifier = Modifier.fillMaxWidth().height(120.dp).padding(top = 16.dp),
            textStyle = AppTheme.typography.body,
            placeholder = { Text(text = description, style = AppTheme.typography.body) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = false,
            maxLines = 4,
            interactionSource = interactionSource,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = AppTheme.colors.fieldBackground,
                cursorColor = AppTheme.colors.primary,
                textColor = AppTheme.colors.primary,
                errorLabelColor = AppTheme.colors.error,
                focusedLabelColor = AppTheme.colors.primary,
            )
        )
        Row(modifier = Modifier.padding(top = 24.dp)) {
            // Turning the enforcement off removes the extra space Material adds to reach its
            // minimum touch target. The checkbox then sits tight against the link text, and its
            // tappable area shrinks to the checkbox's own size.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                Checkbox(
                    checked = acceptConditions,
                    onCheckedChange = { acceptConditions = it },
                    modifier = Modifier.testTag("tos"),
                    colors = CheckboxDefaults.colors(
                        checkedColor = AppTheme.colors.secondary,
                        uncheckedColor = AppTheme.colors.secondary
                    )
                )
            }
            // The links map pairs the resolved conditions and privacy strings with the tags "TOS"
            // and "PRIVACY". Whatever LinkText passes to onLinkClick is forwarded unchanged to the
            // caller.
            LinkText(
                modifier = Modifier.padding(start = 8.dp).fillMaxWidth(),
                style = AppTheme.typography.caption,
                text = stringResource(R.string.contact_text),
                links = mapOf(
                    stringResource(R.string.contact_text_conditions) to "TOS",
                    stringResource(R.string.contact_text_privacy) to "PRIVACY"
                ),
                onLinkClick = { onConditionsOrPrivacyClick(it) }
            )
        }
        Row(modifier = Modifier.padding(top = 24.dp).fillMaxWidth()) {
            // The button's enabled state follows only acceptConditions, not the enabled parameter.
            // The four arguments are all Strings in the order name, email, phone, message, so
            // swapping them would still compile, and the caller must read them by position. The
            // values are passed exactly as typed, without trimming.
            AppButton.Primary(
                onClick = {
                    onContactClick(name, email, phone, message)
                },
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.detail_contact_form_contact),
                enabled = acceptConditions,
                colors = AppButton.Colors(
                    AppTheme.colors.buttonBackground,
                    AppTheme.colors.buttonContent,
                    AppTheme.colors.buttonDisabledBackground,
                    AppTheme.colors.buttonDisabledContent,
                    AppTheme.colors.buttonContent
                )
            )
        }
    }
}

/*
 * Lays out the profile screen as one scrolling column with three sections: an optional avatar
 * block, the personal data fields, and session actions. All displayed values come from a shared
 * `ProfileFormState`. Edits to phone, name, surname and zip code go back through that object's
 * update functions, so filtering and error clearing happen there rather than here. Error fields
 * hold string resource ids, which are resolved with `stringResource` only when not null. Picture,
 * password and logout actions are not handled here and are passed up to the caller through
 * callbacks.
 */
package profile

import flavor.AdType
import flavor.AdTypeHolder
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonComposables
import app.ui.button.ButtonSize
import app.ui.button.textField
import com.fenlelia.motor.uikit.R
import com.fenlelia.user.R as UserR
import app.ui.compose.showImage
import motor.theme.LocalAppTypography

@Composable
fun ProfileScreen(
    modifier: Modifier = Modifier,
    state: ProfileFormState,
    onChangePictureClicked: () -> Unit,
    onChangePasswordClicked: () -> Unit,
    onLogoutClicked: () -> Unit
) {
    // The Done keyboard action on each editable field uses this to clear focus, which dismisses
    // the keyboard.
    val focusManager = LocalFocusManager.current
    // Padding comes after `verticalScroll`, so it sits inside the scrolling content. `widthIn`
    // limits the column to at most 600dp wide.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 32.dp)
            .widthIn(max = 600.dp),
        verticalArrangement = Arrangement.spacedBy(21.dp)
    ) {
        // The profile picture can only be changed on the coches brand
        if (AdTypeHolder.current == AdType.COCHES) {
            // The whole block is clickable, and the button below calls the same callback, so a tap
            // on either the image or the button opens the picture change.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onChangePictureClicked() },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val placeholder = painterResource(R.drawable.uikit_placeholder_profile_pricture)
                // A blank avatar URL is turned into null, so an empty avatar is never passed as a
                // URL. The same placeholder painter is given in both painter positions.
                showImage(
                    state.avatarUrl.value.takeUnless { it.isBlank() },
                    null,
                    Modifier.size(100.dp).clip(CircleShape),
                    placeholder,
                    placeholder,
                    ContentScale.Crop
                )
                ButtonComposables.textButton(
                    text = stringResource(UserR.string.userprofile_update_picture),
                    onClick = onChangePictureClicked,
                    size = ButtonSize(LocalAppTypography.current.button, 32.dp, 16.dp)
                )
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(
                stringResource(UserR.string.userprofile_title_personal_data),
                style = LocalAppTypography.current.heading
            )
            // Email cannot be edited here. Its value changes only through the `ProfileFormState`
            // constructor or `updateFromState`.
            textField(
                value = state.email.value,
                onValueChange = {},
                enabled = false,
                readOnly = true,
                label = { Text(stringResource(UserR.string.userprofile_label_email)) },
                placeholder = { Text(stringResource(UserR.string.userprofile_hint_email)) }
            )
            // `updatePhone` keeps only the first nine digits and clears the error message. A phone
            // error is shown only while `phoneError` holds a resource id.
            textField(
                value = state.phone.value,
                onValueChange = state::updatePhone,
                label = { Text(stringResource(UserR.string.userprofile_label_phone)) },
                placeholder = { Text(stringResource(UserR.string.userprofile_hint_phone)) },
                helperText = null,
                error = state.phoneError.value?.let { stringResource(it) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
            )
            // `updateName` stores the text unchanged and clears `nameError`.
            textField(
                value = state.name.value,
                onValueChange = state::updateName,
                label = { Text(stringResource(UserR.string.userprofile_label_name)) },
                placeholder = { Text(stringResource(UserR.string.userprofile_hint_name)) },
                helperText = null,
                error = state.nameError.value?.let { stringResource(it) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
            )
            // Surname has no error parameter, so it never shows a validation message.
            textField(
                value = state.surname.value,
                onValueChange = state::updateSurname,
                label = { Text(stringResource(UserR.string.userprofile_label_surname)) },
                placeholder = { Text(stringResource(UserR.string.userprofile_hint_surname)) },
                helperText = null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
            )
            // `updateZipCode` removes non-digits but does not shorten the text, so the
            // five-character limit comes only from `maxLength` here.
            textField(
                value = state.zipCode.value,
                onValueChange = state::updateZipCode,
                label = { Text(stringResource(UserR.string.userprofile_label_zip_code)) },
                placeholder = { Text(stringResource(UserR.string.userprofile_hint_zip_code)) },
                helperText = null,
                error = state.zipCodeError.value?.let { stringResource(it) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                maxLength = 5
            )
        }

        // This column sets no spacing, so the title and the two buttons sit directly on top of
        // each other.
        Column {
            Text(
                stringResource(UserR.string.userprofile_title_session),
                style = LocalAppTypography.current.heading
            )
            // The negative offset lines the button text up with the title
            ButtonComposables.textButton(
                onClick = onChangePasswordClicked,
                modifier = Modifier.align(Alignment.Start).offset(x = (-8).dp),
                size = ButtonComposables.ButtonSizes.mediumSizes(),
                text = stringResource(UserR.string.userprofile_action_change_password)
            )
            // This button uses the same start alignment and -8dp offset as the password button, so
            // both line up with the section title.
            ButtonComposables.textButton(
                onClick = onLogoutClicked,
                modifier = Modifier.align(Alignment.Start).offset(x = (-8).dp),
                size = ButtonComposables.ButtonSizes.mediumSizes(),
                text = stringResource(UserR.string.userprofile_action_logout)
            )
        }
    }
}

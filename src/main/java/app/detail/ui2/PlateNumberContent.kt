/*
 * Draws the screen where a plate number and kilometre count are entered, then reacts to the plate
 * lookup's progress. The text fields and the consent switch write straight into the MutableState
 * objects the caller owns, and then forward the new value through the matching callback. The
 * status area chooses one branch from the caller's PlateNumberState and uiState, checked in order:
 * loading first, then error, then finished. Every button passes the current field values out
 * through a callback; the screen itself only calls navigation when going back.
 */
package app.detail.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.fenlelia.motor.calvovia.R
import tagged.TaggedValue as UiState

/**
 * The plate form: the plate and the kilometres, the consent to share the plate, and what the lookup
 * gave. The typed values go to [sendPlate] and [sendKilometer] as they change.
 */
@Composable
internal fun PlateNumberContent(
    uiState: UiState<*>?,
    showConsents: Boolean,
    onBackPressed: () -> Unit,
    scrollState: ScrollState,
    validationErrors: ValidationErrorInfo,
    modifier: Modifier,
    onSkip: (String?) -> Unit,
    carPlateBoxShape: Shape,
    sendKilometer: (String?) -> Unit,
    state: PlateNumberState,
    navController: NavHostController,
    carPlate: MutableState<String>,
    kilometers: MutableState<String>,
    sendPlate: (String?) -> Unit,
    consentEnabled: MutableState<Boolean>,
    onChange: ((Boolean) -> Unit)?,
    onAdvance: (() -> Unit)?,
    onConfirm: (String?, String?) -> Unit,
    onCancel: (String?) -> Unit,
) {
    // The top bar and help text switch their strings on state.fromGTA. The form body scrolls with
    // the caller's scrollState.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(if (state.fromGTA) R.string.title_plate_from_gta else R.string.title_plate)) },
                navigationIcon = {
                    IconButton(onClick = { if (!navController.popBackStack()) onBackPressed() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier.padding(padding).verticalScroll(scrollState).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(stringResource(if (state.fromGTA) R.string.help_plate_gta else R.string.help_plate))
            OutlinedTextField(
                value = carPlate.value,
                onValueChange = { carPlate.value = it; sendPlate(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.title_plate)) },
                isError = validationErrors.plateError != null,
                shape = carPlateBoxShape,
            )
            validationErrors.plateError?.let { Text(it) }
            OutlinedTextField(
                value = kilometers.value,
                onValueChange = { kilometers.value = it.filter(Char::isDigit); sendKilometer(kilometers.value) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.caption_km_pta)) },
                isError = validationErrors.kilometersError != null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            validationErrors.kilometersError?.let { Text(it) }
            // The consent switch is drawn only when showConsents is true; otherwise consentEnabled
            // keeps its value but cannot be changed here.
            if (showConsents) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Switch(checked = consentEnabled.value, onCheckedChange = { consentEnabled.value = it; onChange?.invoke(it) })
                    Text(stringResource(R.string.switch_share_car_plate_pta))
                }
            }
            when {
                // Loading is checked first, so a spinner shows even while an error or a finished
                // state is also set.
                state.state == ActionState.Loading || uiState is UiState.Loading<*> -> CircularProgressIndicator()
                // After a failed lookup, continuing calls onSkip with the plate as typed.
                state.error != null -> {
                    Text(stringResource(R.string.add_plate_first_screen_ko))
                    TextButton(onClick = { onSkip(carPlate.value) }) { Text(stringResource(R.string.feedback_continue)) }
                }
                state.state == ActionState.Finished -> {
                    Text(stringResource(R.string.add_plate_first_screen_ok))
                    // onAdvance may be null, and then the continue button does nothing.
                    TextButton(onClick = { onAdvance?.invoke() }) { Text(stringResource(R.string.feedback_continue)) }
                }
            }
            // Accept always sends the current plate and the digit-only kilometres, whatever the
            // lookup state.
            Button(onClick = { onConfirm(carPlate.value, kilometers.value) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.action_accept))
            }
            // Cancel passes only the plate; the kilometres are not sent.
            TextButton(onClick = { onCancel(carPlate.value) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.cancel))
            }
        }
    }
}

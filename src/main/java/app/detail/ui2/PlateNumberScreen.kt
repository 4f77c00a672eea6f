/*
 * Composable entry point for the plate-and-kilometres step. It seeds local Compose state for the
 * plate text, kilometre text and consent checkbox from the given PlateNumberState. It then hands
 * those holders, together with every callback and flag, to PlateNumberContent inside AppTheme.
 * Edits live in the local holders and leave only through callbacks such as sendPlate,
 * sendKilometer and onConfirm.
 */
package app.detail.ui2

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import motor.theme.AppTheme
import tagged.TaggedValue as UiState

@Composable
public fun PlateNumberScreen(
    modifier: Modifier = Modifier,
    state: PlateNumberState,
    uiState: UiState<*>?,
    navController: NavHostController,
    onConfirm: (String?, String?) -> Unit,
    onBackPressed: () -> Unit,
    onCancel: (String?) -> Unit,
    onSkip: (String?) -> Unit,
    sendPlate: (String?) -> Unit,
    sendKilometer: (String?) -> Unit,
    validationErrors: ValidationErrorInfo,
    showConsents: Boolean,
    onAdvance: (() -> Unit)?,
    onChange: ((Boolean) -> Unit)?
) {
    val scrollState = rememberScrollState()

    // remember has no key, so these holders read state.plate and state.kilometers only on first
    // composition, and later changes to state do not reset the typed text. A null value starts as
    // an empty field.
    val carPlate = remember { mutableStateOf(state.plate.orEmpty()) }
    val kilometers = remember { mutableStateOf(state.kilometers.orEmpty()) }

    val carPlateBoxShape = RoundedCornerShape(8)

    val consentEnabled = remember { mutableStateOf(state.checkedConsents) }

    AppTheme {
        PlateNumberContent(
            uiState,
            showConsents,
            onBackPressed,
            scrollState,
            validationErrors,
            modifier,
            onSkip,
            carPlateBoxShape,
            sendKilometer,
            state,
            navController,
            carPlate,
            kilometers,
            sendPlate,
            consentEnabled,
            onChange,
            onAdvance,
            onConfirm,
            onCancel,
        )
    }
}

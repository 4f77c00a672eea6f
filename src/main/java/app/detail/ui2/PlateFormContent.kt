/*
 * Builds the body of a plate entry screen as a lambda that takes padding: a scrollable form
 * holding the plate and km fields, an optional origin card, a share switch and a vehicle-state
 * selector, above a fixed pair of confirm and reject buttons. The plate, km and share values live
 * in MutableState holders supplied by the caller, and the inputs write edits straight into them.
 * The plate and km callbacks fire only when a field loses focus, while the origin card and both
 * buttons read the holders at the moment of the tap. isFromGta swaps the titles and help text,
 * flips the origin card's label and decides whether the icon or the vehicle-state selector
 * appears. Errors are shown from state but nothing is validated here.
 */
package app.detail.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenlelia.motor.calvovia.R

import app.ui.button.AnnotatedLinkText
import components.Buttons
import app.ui.button.PlateTextField

import formatting.formatWithCurrency

import selector.SelectorField
import selector.SelectorOption

import theme.AppTheme
import theme.Palette

import viewmodel.FilterViewModel

/**
 * The result is a lambda rather than a composable call, so it must be invoked inside composition,
 * for example as a content slot that receives PaddingValues. The modifier parameter is not applied
 * to the root; only the origin card and the share row use it.
 */
internal fun PlateFormContent(
    scrollState: ScrollState,
    isFromGta: Boolean,
    state: PlateFormData,
    modifier: Modifier,
    onSelect: (PlateOrigin) -> Unit,
    cardShape: RoundedCornerShape,
    onKmChange: (String) -> Unit,
    formState: PlateFormState,
    viewModel: FilterViewModel,
    plateText: MutableState<String>,
    kmText: MutableState<String>,
    onPlateChange: (String) -> Unit,
    shareEnabled: MutableState<Boolean>,
    onShareToggle: (Boolean) -> Unit,
    onShareClick: () -> Unit,
    onConfirm: (PlateOrigin, Boolean) -> Unit,
    onReject: (Boolean) -> Unit
): @Composable (PaddingValues) -> Unit = { padding ->
    Column(modifier = Modifier.fillMaxWidth().padding(padding)) {
        // Scrollable form card
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(16.dp, 16.dp, 16.dp, 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Plate icon and title
            if (!isFromGta) {
                // The plate icon appears only outside GTA mode.
                Image(
                    painter = painterResource(R.drawable.ic_add_plate_number),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 16.dp)
                )
            }
            Text(
                text = if (isFromGta) {
                    stringResource(R.string.title_plate_from_gta)
                } else {
                    stringResource(R.string.title_plate)
                },
                modifier = Modifier.align(Alignment.Start),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.title
            )
            // Help text
            Text(
                text = if (isFromGta) {
                    stringResource(R.string.help_plate_gta)
                } else {
                    stringResource(R.string.help_plate)
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 8.dp, bottom = 16.dp),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body
            )
            // The card appears only when showOriginSelector is exactly true.
            if (state.showOriginSelector == true) {
                // The click reads plateText and kmText when tapped, so onSelect receives whatever
                // the user has typed so far, not a value captured at composition.
                Surface(
                    modifier = modifier
                        .padding(top = 8.dp, bottom = 8.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            onClick = { onSelect(PlateOrigin(plateText.value, kmText.value)) }
                        ),
                    shape = cardShape,
                    color = AppTheme.colors.surface,
                    contentColor = AppTheme.colors.onSurface,
                    shadowElevation = 8.dp,
                    border = null
                ) {
                    // The label names the opposite mode: in GTA mode it offers the plain plate
                    // title, and otherwise it offers the GTA title. This lets the card act as a
                    // switch to the other origin.
                    Text(
                        text = if (isFromGta) {
                            stringResource(R.string.title_plate)
                        } else {
                            stringResource(R.string.title_plate_from_gta)
                        },
                        modifier = Modifier.padding(16.dp)
                    )
                }
            }
            // Plate input
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally)
            ) {
                // The plate artwork sits behind the text field in the same Box and is shifted 1dp
                // to line up with it.
                Image(
                    painter = painterResource(R.drawable.ic_spain_plate),
                    contentDescription = "",
                    modifier = Modifier
                        .clipToBounds()
                        .offset(1.dp, 1.dp)
                        .height(56.dp)
                )
                // onPlateChange is not called on every keystroke. It runs on focus changes where
                // the field is not focused, and it passes the stored text.
                val plateModifier = Modifier.onFocusChanged { focusState ->
                    if (!focusState.isFocused) onPlateChange(plateText.value)
                }
                // The field shows only the letters and digits of plateText, while onValueChange
                // stores whatever the field reports. The focus and button callbacks read
                // plateText.value, not this filtered display.
                PlateTextField(
                    value = plateText.value.filter { it.isLetterOrDigit() },
                    onValueChange = { plateText.value = it },
                    modifier = plateModifier,
                    label = { Text(stringResource(R.string.title_plate)) },
                    placeholder = { Text(stringResource(R.string.help_plate)) },
                    error = state.plateError
                )
            }
            // Km input
            val kmModifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
                .onFocusChanged { focusState ->
                    if (!focusState.isFocused) onKmChange(kmText.value)
                }
            // Any non-empty text that parses as an Int is shown formatted with the "Km" unit;
            // anything else is shown raw. For example, "3000000000" overflows Int, so toIntOrNull
            // returns null and the digits are shown as typed.
            val kmValue = if (kmText.value.length > 0 && kmText.value.toIntOrNull() != null) {
                formatWithCurrency(kmText.value.toInt(), "Km")
            } else {
                kmText.value
            }
            // onValueChange keeps only the digits of what the field reports. Separators and the
            // unit added by formatting are therefore dropped on the next edit instead of being
            // stored, and kmText stays digits-only after any edit.
            PlateTextField(
                value = kmValue,
                modifier = kmModifier,
                label = { Text(stringResource(R.string.caption_km_pta)) },
                error = state.kmError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                onValueChange = { kmText.value = it.filter { c -> c.isDigit() } }
            )
            // This caption reuses the same string as the km field's label and sits below the
            // field.
            Text(
                text = stringResource(R.string.caption_km_pta),
                color = Palette.captionText,
                style = AppTheme.typography.caption
            )
            // Share plate option
            if (formState.showShareOption) {
                // The row reuses the caller's modifier and right-aligns the switch and its text.
                Row(
                    modifier = modifier,
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The shared state is updated before onShareToggle runs. Later taps on confirm
                    // or reject therefore see the new value.
                    Switch(
                        checked = shareEnabled.value,
                        onCheckedChange = {
                            shareEnabled.value = it
                            onShareToggle(it)
                        },
                        modifier = Modifier.padding(end = 8.dp),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = AppTheme.colors.primary,
                            checkedTrackColor = Palette.switchTrack,
                            checkedBorderColor = Palette.switchThumb,
                            uncheckedThumbColor = Palette.switchThumb,
                            uncheckedTrackColor = Palette.switchTrack,
                            uncheckedBorderColor = Palette.switchTrack
                        )
                    )
                    // The map pairs the link phrase with the tag "SHARING", and the final lambda
                    // forwards a link tap to onShareClick.
                    AnnotatedLinkText(
                        Modifier.weight(1f, true),
                        AppTheme.typography.caption,
                        stringResource(R.string.switch_share_car_plate_pta),
                        mapOf(stringResource(R.string.switch_text_link_share_car_plate_pta) to "SHARING"),
                        { onShareClick() }
                    )
                }
            }
            // Vehicle state selector
            if (isFromGta) {
                // The selector and its styling are built only in GTA mode.
                val placeholder = stringResource(R.string.placeholder_vehicle_state)
                val textStyle = AppTheme.typography.body.merge(
                    TextStyle(color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold)
                )
                val vehicleState = formState.vehicleState
                // A pending vehicleStateMessage takes precedence over a selection. With a message
                // and a selection, the border is 1dp in the border colour. With a selection alone,
                // it is 2dp in textPrimary. With neither, it is 1dp in the border colour.
                val outline = if (formState.vehicleStateMessage != null) {
                    BorderStroke(1.dp, AppTheme.colors.border)
                } else if (vehicleState.selected != null) {
                    BorderStroke(2.dp, AppTheme.colors.textPrimary)
                } else {
                    BorderStroke(1.dp, AppTheme.colors.border)
                }
                // vehicleName is null when nothing is selected, and in that case SelectorField is
                // given the placeholder text.
                val vehicleName = (vehicleState.selected as SelectorOption?)?.label
                // A tap hands the whole formState to the view model, which handles the choice of
                // vehicle state.
                SelectorField(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clickable { viewModel.onVehicleStateClick(formState) },
                    textStyle = textStyle,
                    border = outline,
                    placeholder = placeholder,
                    value = vehicleName
                )
            }
        }
        // Bottom buttons
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The button column sits outside the weighted scroll column, so both buttons stay
            // visible however long the form is. Confirm sends the raw plate and km text held at
            // tap time, together with the share flag.
            Buttons.Primary(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.add_plate_first_screen_ok),
                onClick = {
                    onConfirm(PlateOrigin(plateText.value, kmText.value), shareEnabled.value)
                }
            )
            // Reject reports only the current share flag and does not pass the plate or km values.
            Buttons.Secondary(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.add_plate_first_screen_ko),
                onClick = { onReject(shareEnabled.value) }
            )
        }
    }
}

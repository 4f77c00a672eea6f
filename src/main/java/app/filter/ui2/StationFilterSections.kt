/*
 * Compose sections of the fuel and charging station filter: the chosen fuel type, the kind of
 * station, the connector types and the kinds of location. Each one reads the state it is given and
 * reports taps through its callbacks. Nothing is kept here between recompositions. Three of the
 * sections share the private SelectorRow, a full-width tappable text with an arrow, so they look
 * the same and open their list the same way. The station kind is instead a row of equal-width
 * outlined buttons.
 */
package app.filter.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.compose.SegmentModel
import com.fenlelia.motor.mobilityServices.R
import com.fenlelia.motor.uikit.R as UiKitResources
import motor.theme.ThemeProvider

/**
 * The chosen fuel type, "all" while none is chosen; a tap opens the fuel type list.
 */
@Composable
internal fun fuelTypeSection(state: FilterState, onFuelTypeClick: () -> Unit) {
    // The label shows only when the chosen item also has a non-empty value. If no item is chosen,
    // or the chosen one has an empty value, the row falls back to the "all" string. For example,
    // an item with label "Diesel" and value "2" shows "Diesel", while the same label with value ""
    // shows "all".
    SelectorRow(
        text = state.fuelType.value?.label?.takeIf { state.fuelType.value?.value?.isNotEmpty() == true }
            ?: stringResource(R.string.filter_all),
        onClick = onFuelTypeClick
    )
}

/**
 * One button per kind of fuel station, the chosen one highlighted.
 */
@Composable
internal fun gasStationTypeSection(gasStationTypeState: SegmentField, onUpdateGasStationType: (SegmentModel) -> Unit) {
    // Every button takes weight 1f inside a full-width row, so the kinds share the width equally:
    // three kinds give each button a third.
    Row(modifier = Modifier.fillMaxWidth()) {
        gasStationTypeState.items.forEach { segment ->
            val selected = segment == gasStationTypeState.value
            // The highlight comes from equality with the field's value, so a null value leaves no
            // button highlighted.
            OutlinedButton(
                onClick = { onUpdateGasStationType(segment) },
                modifier = Modifier.weight(1f).height(40.dp),
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.dp, if (selected) ThemeProvider.colors.accent else ThemeProvider.colors.outline),
                colors = if (selected) {
                    // The chosen button is filled with the accent colour, uses onPrimary text and
                    // has an accent border, so it reads as selected.
                    ButtonDefaults.outlinedButtonColors(backgroundColor = ThemeProvider.colors.accent, contentColor = ThemeProvider.colors.onPrimary)
                } else {
                    // The other buttons keep the default background and use the outline colour for
                    // their border.
                    ButtonDefaults.outlinedButtonColors(contentColor = ThemeProvider.colors.textPrimary)
                }
            ) {
                // A single line keeps long labels from wrapping inside the fixed 40 dp height.
                Text(text = segment.text, style = ThemeProvider.typography.body, maxLines = 1)
            }
        }
    }
}

/**
 * The chosen connector types; a tap opens their list.
 */
@Composable
internal fun typeConnectorSection(electricConnectorsType: String, onTypeConnectorClick: () -> Unit) {
    // The text arrives already formatted and has no "all" fallback, so an empty string shows an
    // empty row.
    SelectorRow(text = electricConnectorsType, onClick = onTypeConnectorClick)
}

/**
 * The chosen kinds of location, "all" while none is chosen; a tap opens their list.
 */
@Composable
internal fun typeLocationSection(state: FilterState, onTypeLocationClick: () -> Unit) {
    // Only items that are selected and have a non-empty value count. A selected item with an empty
    // value is left out.
    val selected = state.locationTypes.items.filter { it.selected && it.value.isNotEmpty() }
    // Two selected items labelled A and B show "A, B". When none are selected, the row shows the
    // "all" string.
    SelectorRow(
        text = if (selected.isEmpty()) stringResource(R.string.filter_all) else selected.joinToString(", ") { it.label },
        onClick = onTypeLocationClick
    )
}

@Composable
private fun SelectorRow(text: String, onClick: () -> Unit) {
    // Because clickable comes before padding, the touch area includes the 12 dp of vertical
    // padding.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text take the remaining width, which pushes the arrow to the end of
        // the row.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = ThemeProvider.colors.primary,
            style = ThemeProvider.typography.body
        )
        // The arrow has no content description, so only the row's text is announced.
        Icon(painterResource(UiKitResources.drawable.uikit_ic_angle_right), contentDescription = null)
    }
}

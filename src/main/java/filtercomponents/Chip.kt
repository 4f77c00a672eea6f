package filtercomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonComposables
import coches.net.R
import motor.theme.MotorTheme

/**
 * The bottom bar of the filter form: a "clear filters" button while any filter is set, and the
 * button that shows the results, enabled while the form finds ads.
 */
@Composable
fun Chip(
    modifier: Modifier,
    text: String,
    visible: Boolean,
    hasChips: Boolean,
    onClear: () -> Unit,
    onClose: () -> Unit,
) {
    Row(
        modifier = modifier.background(MotorTheme.colors.background).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (hasChips) {
            ButtonComposables.outlinedButton(onClick = onClear, text = stringResource(R.string.filter_clear))
        }
        ButtonComposables.solidButton(
            onClick = onClose,
            modifier = Modifier.weight(1f),
            text = text,
            enabled = visible,
        )
    }
}

/*
 * Draws the three action rows of an ad's sheet in a full-width column, each a clickable text that
 * calls its own callback. The price row's label depends on whether the state marks the ad as
 * favourite. Only the Content state is accepted, so the caller must get past Loading first.
 */
package adlist.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coches.net.R
import motor.theme.AppThemeLocals

/**
 * The rows of the ad's actions sheet: hide the ad, share it, and follow its price (shown as
 * followed when the ad is a favourite already).
 */
@Composable
fun MoreActionsSheet(
    state: BottomSheetState.Content,
    onDiscard: () -> Any?,
    onShare: () -> Any?,
    onPriceDrop: () -> Any?,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ActionRow(stringResource(R.string.more_actions_discard), onDiscard)
        ActionRow(stringResource(R.string.more_actions_share), onShare)
        ActionRow(
            stringResource(if (state.isFavorite) R.string.more_actions_price_drop_active else R.string.more_actions_price_drop),
            onPriceDrop,
        )
    }
}

@Composable
private fun ActionRow(text: String, onClick: () -> Any?) {
    // clickable comes before padding in the chain, so the whole padded row takes taps, not just
    // the text.
    Text(
        text = text,
        style = AppThemeLocals.typography.current.body,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 16.dp),
    )
}

/*
 * A full-width column padded 16dp holds the title and, 4dp below it, link text that calls
 * onClickSeeFlexibleDeliveryInfo when tapped. Fonts and colours come from AppTheme.
 */
package presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.features.addetail.R
import motor.theme.AppTheme

/** The card telling that the dealer delivers the vehicle; its link explains how. */
@Composable
fun FlexibleDeliveryCard(onClickSeeFlexibleDeliveryInfo: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.flexible_delivery_card_title), style = AppTheme.typography.titleMedium, color = AppTheme.colors.textPrimary)
        // clickable comes before padding, so the 4dp top gap is part of the tap area.
        Text(
            stringResource(R.string.flexible_delivery_card_link),
            Modifier.clickable(onClick = onClickSeeFlexibleDeliveryInfo).padding(top = 4.dp),
            style = AppTheme.typography.link,
            color = AppTheme.colors.primary,
        )
    }
}

/*
 * Draws the extra equipment block from a list of groups: a title, one row per group with its icon
 * and title, then a see-all link. Every row and the link call the same onClickVisible, so the
 * caller decides what a tap shows. An empty list still draws the title and the link.
 */
package coches.net.detail.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.features.addetail.R
import motor.theme.AppTheme

/** The extra equipment block: one row per group with its icon; "see all" opens every item. */
@Composable
fun ExtraEquipmentCard(
    visibleEquipments: List<ExtraEquipmentState.ExtraEquipmentItemModel>,
    onClickVisible: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.detail_section_extra_equipment), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
        visibleEquipments.forEach { group ->
            Row(Modifier.fillMaxWidth().clickable(onClick = onClickVisible).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The icon is tinted with the theme's icon color, so the drawable's own colors are
                // replaced.
                Icon(painterResource(group.iconRes), contentDescription = null, Modifier.size(24.dp), tint = AppTheme.colors.icon)
                Text(group.title, Modifier.padding(start = 12.dp), style = AppTheme.typography.body, color = AppTheme.colors.textBody)
            }
        }
        // Because clickable comes before padding, the link's top padding also takes the tap along
        // with its text.
        Text(
            stringResource(R.string.see_all),
            Modifier.clickable(onClick = onClickVisible).padding(top = 8.dp),
            style = AppTheme.typography.link,
            color = AppTheme.colors.primary,
        )
    }
}

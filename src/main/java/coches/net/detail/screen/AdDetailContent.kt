/*
 * Shows the seller card as a row on the surface colour with 16 dp padding. A round 48 dp picture
 * sits on the left, and beside it the name appears above the province.
 */
package coches.net.detail.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import motor.theme.AppTheme

/** The seller of the ad: their picture, name and province. */
@Composable
fun AdDetailContent(contactName: String, contactZone: String, contactImage: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // While contactImage is null or still loading, the circle shows the placeholder
        // background.
        AsyncImage(
            model = contactImage,
            contentDescription = null,
            modifier = Modifier.size(48.dp).clip(CircleShape).background(AppTheme.colors.imagePlaceholder),
        )
        // Name and zone are shown as given, with no fallback.
        Column {
            Text(text = contactName, style = AppTheme.typography.titleMedium, color = AppTheme.colors.textPrimary)
            Text(text = contactZone, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        }
    }
}

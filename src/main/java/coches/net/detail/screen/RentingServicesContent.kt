/*
 * Draws the body of the renting services bottom sheet: a title, then one row per service with its
 * icon and name. As an extension of the sheet, it reads the sheet's data list directly. A service
 * that is not included is marked twice, once by an overlay on its icon and once by struck-through
 * text.
 */
package coches.net.detail.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.features.addetail.R
import motor.theme.AppTheme

@Composable
fun RentingServicesBottomSheet.RentingServicesContent() {
    Text(
        modifier = Modifier.padding(bottom = 32.dp),
        text = stringResource(id = R.string.detail_renting_dealer_services_title),
        color = AppTheme.colors.textTitle,
        style = AppTheme.typography.title
    )
    // Rows follow the list order, and an empty list leaves only the title.
    for (service in data) {
        Row(modifier = Modifier.padding(bottom = 16.dp)) {
            // The Box stacks the overlay on top of the icon. Both images use the same 24dp size
            // and 8dp end padding, so they line up exactly.
            Box {
                Image(
                    painter = painterResource(id = service.icon),
                    contentDescription = "Icono de servicio para renting",
                    modifier = Modifier.width(24.dp).height(24.dp).padding(end = 8.dp)
                )
                // Services that are not included get a strike-through overlay
                if (!service.isIncluded) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_striketrough),
                        contentDescription = "",
                        modifier = Modifier.width(24.dp).height(24.dp).padding(end = 8.dp)
                    )
                }
            }
            // Centred vertically against the icon box in the row.
            Text(
                text = service.name,
                modifier = Modifier.align(Alignment.CenterVertically),
                style = if (service.isIncluded) {
                    AppTheme.typography.body
                } else {
                    AppTheme.typography.body.copy(textDecoration = TextDecoration.LineThrough)
                },
                color = AppTheme.colors.textBody
            )
        }
    }
}

/*
 * Holds the parcelable model of a renting dealer's service and the composable that draws a
 * dealer's list of services. ServicesContent takes SellerServicesState items rather than the
 * Service model. It makes the whole block a single tap target that calls onClick.
 */
package coches.net.detail.screen

import android.os.Parcelable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.parcelize.Parcelize
import motor.theme.AppTheme

/** The services a renting dealer offers, as the services sheet lists them. */
object RentingDealerServices {
    /**
     * Parcelize generates the Parcelable code, so a Service can be written to a Parcel or Bundle.
     */
    @Parcelize
    data class Service(val icon: Int, val name: String, val isIncluded: Boolean) : Parcelable
}

/** The dealer's services: [title], then one row per service; a tap opens them all. */
@Composable
fun ServicesContent(
    items: List<SellerServicesState.SellerServiceItem>,
    title: String,
    onClick: () -> Unit,
) {
    // Because clickable comes before padding, the padded area also takes the tap. The rows have no
    // handlers of their own.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        Text(title, style = AppTheme.typography.title, color = AppTheme.colors.textTitle)
        items.forEach { item ->
            Row(Modifier.padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(item.icon), contentDescription = null, modifier = Modifier.size(24.dp))
                Column(Modifier.padding(start = 12.dp)) {
                    Text(item.title, style = AppTheme.typography.body, color = AppTheme.colors.textBody)
                    // A service without a description shows its title alone.
                    item.description?.let { Text(it, style = AppTheme.typography.small, color = AppTheme.colors.textSecondary) }
                }
            }
        }
    }
}

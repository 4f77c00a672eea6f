/*
 * Builds the dealer block from the seller view data inside the app theme, as one padded full-width
 * column. The buttons are defined once, as a composable lambda that takes a Modifier. They are
 * then placed in a column on compact widths and in a weighted row otherwise, so both layouts share
 * the same buttons and callbacks.
 */
package dealerinfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coches.net.detail.screen.PartialProfessionalSellerState.ProfessionalSellerViewData
import com.fenlelia.motor.features.addetail.R
import motor.theme.AppTheme

/**
 * The dealer block of an ad: its name (which opens its page), the person who answers, where it is,
 * what it says about itself, and the buttons to call it and to write to it. On wide screens the
 * buttons sit side by side.
 */
@Composable
fun ProfessionalSellerViewData.DealerInfoSection(
    widthSizeClass: WindowWidthSizeClass,
    onPhoneClicked: () -> Unit,
    onContactClicked: () -> Unit,
    onSellerClicked: () -> Unit,
) {
    AppTheme {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                title,
                Modifier.clickable(onClick = onSellerClicked),
                style = AppTheme.typography.sectionTitle,
                color = AppTheme.colors.primary,
            )
            // The contact person line is left out when sellerName is null.
            sellerName?.let { Text(it, style = AppTheme.typography.body, color = AppTheme.colors.textBody) }
            if (hasLocation) {
                Text(location, Modifier.padding(top = 4.dp), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
            }
            // A blank description, including one made only of spaces, leaves out the paragraph.
            if (aboutSeller.isNotBlank()) {
                Text(aboutSeller, Modifier.padding(top = 8.dp), style = AppTheme.typography.body, color = AppTheme.colors.textBody)
            }
            // The call button appears only when phoneText is non-null; it shows phoneNumber once
            // that is known and falls back to phoneText as its label.
            val buttons: @Composable (Modifier) -> Unit = { modifier ->
                phoneText?.let { label ->
                    OutlinedButton(onClick = onPhoneClicked, modifier = modifier) { Text(phoneNumber ?: label) }
                }
                OutlinedButton(onClick = onContactClicked, modifier = modifier) {
                    Text(stringResource(R.string.professional_seller_contact))
                }
            }
            // Compact width stacks both buttons at full width; medium and expanded widths split
            // the row equally, with weight 1 each and 8 dp between them.
            if (widthSizeClass == WindowWidthSizeClass.Compact) {
                Column(Modifier.fillMaxWidth().padding(top = 8.dp)) { buttons(Modifier.fillMaxWidth()) }
            } else {
                Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    buttons(Modifier.weight(1f))
                }
            }
        }
    }
}

/*
 * Two plain text blocks for a dealer's stock screen, both full width with 16 dp padding: the
 * dealer's own text, and a column of its shops.
 */
package composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coches.net.stock.screen.ShopsState
import motor.theme.AppTheme

/** What the dealer writes about itself. */
@Composable
fun ProfessionalStockInfoContent(contactList: String) {
    Text(contactList, Modifier.fillMaxWidth().padding(16.dp), style = AppTheme.typography.body, color = AppTheme.colors.textBody)
}

/** The dealer's shops: the name of each above its address. */
@Composable
fun ProfessionalStockShopsContent(list: List<ShopsState.Shop>) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // The 8 dp top padding applies to every name, the first included, so the first shop sits 8
        // dp below the column's padding.
        list.forEach { shop ->
            Text(shop.name, Modifier.padding(top = 8.dp), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
            // The address has no padding, so it sits directly under its name. The next name's top
            // padding separates the shops.
            Text(shop.address, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
        }
    }
}

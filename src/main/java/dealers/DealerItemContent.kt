/*
 * Draws one dealer row as a full-width clickable column, with the name over the address, styled
 * from the theme's composition locals; a tap reports the dealer to onDealerSelected and then to
 * onDealerClick.
 */
package dealers

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import motor.theme.AppThemeLocals

/**
 * One row of the dealers list: the dealer's name and address; a tap selects and opens the dealer.
 */
@Composable
fun DealerItemContent(
    dealer: DealerUiModel,
    onRetry: () -> Unit,
    onDealerClick: (DealerUiModel) -> Unit,
    context: Context,
    onDealerSelected: (DealerUiModel) -> Unit,
    theme: MutableState<*>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Selection is reported first, so any state it updates is already changed before
                // onDealerClick runs.
                onDealerSelected(dealer)
                onDealerClick(dealer)
            }
            .padding(vertical = 12.dp)
    ) {
        // The name uses the title style and the main text color; the address below uses the body
        // style and the secondary color.
        Text(
            text = dealer.name,
            style = AppThemeLocals.LocalTypography.current.title,
            color = AppThemeLocals.LocalColors.current.textColor
        )
        Text(
            text = dealer.address,
            style = AppThemeLocals.LocalTypography.current.body,
            color = AppThemeLocals.LocalColors.current.textSecondary
        )
    }
}

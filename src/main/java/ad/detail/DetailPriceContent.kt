/*
 * Draws the price part of the ad detail in Compose: the price block, the renting fee, the
 * super-offer badge, and the price-drop prompt with its confirmation. None of these composables
 * keeps state of its own. Each only reads the values it is handed and passes taps straight back
 * through its lambdas. PriceSection takes its texts from the DetailState.Outcome detail, while the
 * caller picks between the drop-price prompt and its confirmation.
 */
package ad.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.features.addetail.R
import motor.theme.AppTheme

/**
 * The price block under the gallery: the price, the financed price with its monthly fee, the
 * price drop, and the reserve button when the ad can be reserved. The whole block fades in with
 * [headerAlpha] as the gallery scrolls away.
 */
@Composable
fun PriceSection(
    modifier: Modifier?,
    state: DetailState.Outcome,
    onFinancingClick: () -> Unit,
    onContactClick: () -> Unit,
    onReservationClick: () -> Unit,
    toolbarAlpha: Float,
    headerAlpha: Float,
    termsSelected: Boolean,
    isReservationEnabled: Boolean,
    isReservable: Boolean,
    isSuperOffer: Boolean,
) {
    val detail = state.detail
    // A null modifier falls back to a bare Modifier, so the full width, surface background and
    // padding are applied in every case.
    Column(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .background(AppTheme.colors.surface)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        if (isSuperOffer) RalraVikBadge()
        Text(text = detail.price, style = AppTheme.typography.heading, color = AppTheme.colors.textPrimary)
        // The financed row appears only when the detail has a monthly price, and a tap anywhere in
        // it calls onFinancingClick. The fee caption inside it is added only when monthly is
        // non-null.
        detail.monthlyPrice?.let { monthly ->
            Row(
                modifier = Modifier.clickable(onClick = onFinancingClick),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = monthly.price, style = AppTheme.typography.body, color = AppTheme.colors.primary)
                monthly.monthly?.let { Text(text = it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
            }
        }
        detail.priceDrop?.let { Text(text = it, style = AppTheme.typography.caption, color = AppTheme.colors.success) }
        // The reserve button needs both flags. Without it, nothing takes its place and the contact
        // button follows the price lines directly.
        if (isReservationEnabled && isReservable) {
            // Only this button reads headerAlpha, which is clamped to 0..1 and halved, so the
            // button dims from opaque to half: headerAlpha 0 gives alpha 1, 0.6 gives 0.7, and 2
            // is clamped to 1, giving 0.5.
            Button(
                onClick = onReservationClick,
                enabled = !termsSelected || toolbarAlpha >= 0f,
                colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary, contentColor = AppTheme.colors.onPrimary),
                modifier = Modifier.fillMaxWidth().alpha(1f - headerAlpha.coerceIn(0f, 1f) / 2),
            ) {
                Text(text = stringResource(R.string.reservation_title_button))
            }
        }
        TextButton(onClick = onContactClick) {
            Text(text = stringResource(R.string.uikit_detail_contact), color = AppTheme.colors.primary)
        }
    }
}

/** The monthly fee of a renting offer, from its cheapest term. */
@Composable
fun RentingPrice(prices: List<GalleryViewState.RentingFee>, price: String?) {
    // An explicit price wins over the fee list, and with neither the composable returns early and
    // draws nothing. The fee taken is the first of the list as given, so the list's order decides
    // which term is shown.
    val fee = price ?: prices.firstOrNull()?.monthlyFee ?: return
    Text(
        text = stringResource(R.string.ad_detail_renting_from, fee),
        style = AppTheme.typography.heading,
        color = AppTheme.colors.textPrimary,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
}

/** The badge of a new vehicle on the dealer's super offer. */
@Composable
fun RalraVikBadge() {
    Text(
        text = stringResource(R.string.ad_detail_super_offer),
        style = AppTheme.typography.smallBold,
        color = AppTheme.colors.onPrimary,
        modifier = Modifier
            .background(AppTheme.colors.accent, RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
    )
}

/** Offers to tell the user when the price drops; nothing once subscribed or closed. */
@Composable
fun LetMeKnownDropPrice(state: DropPriceState, onClick: () -> Unit) {
    if (state != DropPriceState.Idle) return
    TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
        Text(text = stringResource(R.string.ad_detail_drop_price_prompt), color = AppTheme.colors.primary)
    }
}

/** Confirms the price-drop subscription until the user closes it. */
@Composable
fun DropPriceSuccess(onDismiss: () -> Unit) {
    // The first padding spaces the box from its neighbours, the background is drawn inside it, and
    // the second padding insets the content within the coloured box.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .background(AppTheme.colors.successColor, RoundedCornerShape(8.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the message the remaining width, which pushes the close button to the end
        // of the row.
        Text(
            text = stringResource(R.string.ad_detail_drop_price_success),
            color = AppTheme.colors.onPrimary,
            modifier = Modifier.weight(1f),
        )
        TextButton(onClick = onDismiss) {
            Text(text = "✕", color = AppTheme.colors.onPrimary)
        }
    }
}

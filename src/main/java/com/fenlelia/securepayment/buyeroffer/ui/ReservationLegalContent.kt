/*
 * Draws one of three screens from the ReservationLegalState it is given: a centred spinner while
 * loading, an error text with a retry button, or the legal text above an accept button. Both
 * buttons act through the activity's paymentViewModel. Retry launches observePaymentUrl in the
 * view model's scope, and accept calls acceptConditions with the activity's ad id. The composable
 * keeps no state of its own and redraws when the caller passes a new uiState.
 */
package com.fenlelia.securepayment.buyeroffer.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.features.addetail.R
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import motor.theme.AppTheme
import reservation.ReservationLegalState

/** The legal conditions of the reservation, with the button that accepts them and pays. */
@Composable
fun ReservationLegalContent(activity: ReservationLegalActivity, uiState: ReservationLegalState) {
    when (uiState) {
        ReservationLegalState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppTheme.colors.primary)
        }

        ReservationLegalState.Error -> Column(
            Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.reservation_legal_error), style = AppTheme.typography.body, color = AppTheme.colors.textBody)
            // Launched in viewModelScope, so the coroutine belongs to the view model, not to this
            // composition, and keeps running if the screen is redrawn.
            TextButton(onClick = {
                activity.paymentViewModel.viewModelScope.launch { activity.paymentViewModel.observePaymentUrl() }
            }) { Text(stringResource(R.string.reservation_legal_retry)) }
        }

        is ReservationLegalState.Loaded -> Column(Modifier.fillMaxSize()) {
            // weight(1f) gives the text all the height the button leaves, so the button stays on
            // screen and only the text scrolls. Because the scroll comes before the padding, the
            // padding scrolls with the text.
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp)) {
                Text(stringResource(R.string.reservation_legal_title), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
                Text(uiState.legalText, Modifier.padding(top = 8.dp), style = AppTheme.typography.body, color = AppTheme.colors.textBody)
            }
            // Each tap calls acceptConditions again; nothing here disables the button after the
            // first one.
            Button(
                onClick = { activity.paymentViewModel.acceptConditions(activity.adId) },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) { Text(stringResource(R.string.reservation_legal_accept)) }
        }
    }
}

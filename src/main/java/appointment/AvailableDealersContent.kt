/*
 * Lists the dealers in a scrolling column with a single radio choice and a confirm button below.
 * The choice lives only in this composable's remembered state and starts empty. Tapping a row or
 * its radio button sets it. The button stays disabled until a dealer is chosen, then passes the
 * whole list and the choice to dealerSelectedHost. In-person dealers also get a location button
 * that calls onDealerClicked without changing the choice.
 */
package appointment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.talrador.R
import com.fenlelia.motor.talrador.appointment.domain.AppointmentType
import com.fenlelia.motor.talrador.appointment.domain.Dealer
import com.fenlelia.motor.talrador.appointment.presentation.OfferDetailUseCase

/** The dealers to choose from; the chosen one goes on to the date of the appointment. */
@Composable
fun AvailableDealersContent(availableDealers: List<Dealer>, viewModel: OfferDetailUseCase) {
    // Kept by remember, so it survives recomposition but not the composable leaving the
    // composition; null means no dealer is chosen yet.
    var selected by remember { mutableStateOf<Dealer?>(null) }
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives the list only the height the button leaves, so the button stays on
        // screen below a long list.
        LazyColumn(Modifier.weight(1f)) {
            items(availableDealers) { dealer ->
                Row(
                    Modifier.fillMaxWidth().clickable { selected = dealer }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The checked row is found by equality with the held dealer, so Dealer's
                    // equals decides which row shows as selected.
                    RadioButton(selected = dealer == selected, onClick = { selected = dealer })
                    Column(Modifier.weight(1f)) {
                        if (dealer.recommended) Text(stringResource(R.string.instant_offer_dealer_recommended))
                        Text(dealer.name)
                        dealer.address?.let { Text(it) }
                        if (dealer.appointmentType is AppointmentType.InPerson) {
                            TextButton(onClick = { viewModel.onDealerClicked(dealer) }) {
                                Text(stringResource(R.string.instant_offer_dealer_location))
                            }
                        }
                    }
                }
                HorizontalDivider()
            }
        }
        // The let guards the click as well as enabled, because selected is a nullable delegate
        // that is read when the click happens.
        Button(
            onClick = { selected?.let { viewModel.dealerSelectedHost(availableDealers, it) } },
            enabled = selected != null,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            Text(stringResource(R.string.instant_offer_dealers_confirm))
        }
    }
}

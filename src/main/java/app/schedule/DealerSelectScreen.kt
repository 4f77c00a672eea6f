/*
 * A stateless composable that draws the screen from DealerSelectState and reports each user action
 * through its callbacks, keeping no state of its own. The header comes first, then a middle area
 * taking the remaining height: a spinner, an error with retry and cancel, or the dealer list. The
 * privacy policy link and the confirm button stay at the bottom in every state. Callbacks with
 * nothing to report take Unit.
 */
package app.schedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.talrador.R
import com.fenlelia.motor.talrador.appointment.domain.AppointmentType
import com.fenlelia.motor.talrador.appointment.domain.Dealer

/**
 * The dealers of an offer to pick one for the appointment: [onScreenAction] picks a dealer,
 * [onSecondaryAction] shows where it is, [onPrimaryAction] goes on with the picked one,
 * [onPolicyAction] opens the privacy policy, [onBackAction] leaves and [onTestAction] loads again.
 */
@Composable
fun DealerSelectScreen(
    state: DealerSelectState,
    header: String?,
    onPrimaryAction: (Unit) -> Unit,
    onSecondaryAction: (Dealer) -> Unit,
    onPolicyAction: (String) -> Unit,
    onBackAction: (Unit) -> Unit,
    onScreenAction: (Dealer) -> Unit,
    onTestAction: (Unit) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        // A null header falls back to the default title.
        Text(header ?: stringResource(R.string.instant_offer_dealers_title), Modifier.padding(16.dp))
        // Loading is checked before error, and the list shows only when neither is set, even if it
        // is empty.
        when {
            // weight(1f) gives the middle area all the height left, which keeps the policy link
            // and the confirm button at the bottom.
            state.isLoading -> Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            state.hasError -> Column(Modifier.fillMaxWidth().weight(1f).padding(16.dp)) {
                Text(stringResource(R.string.instant_offer_e_dealers_not_loaded))
                TextButton(onClick = { onTestAction(Unit) }) { Text(stringResource(R.string.instant_offer_retry)) }
                TextButton(onClick = { onBackAction(Unit) }) { Text(stringResource(R.string.instant_offer_appointment_cancel)) }
            }
            else -> LazyColumn(Modifier.weight(1f)) {
                items(state.dealers) { dealer ->
                    Row(
                        Modifier.fillMaxWidth().clickable { onScreenAction(dealer) }.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The row and its radio button call the same callback. A dealer shows as
                        // picked when it equals state.selected under ==.
                        RadioButton(selected = dealer == state.selected, onClick = { onScreenAction(dealer) })
                        Column(Modifier.weight(1f)) {
                            if (dealer.recommended) Text(stringResource(R.string.instant_offer_dealer_recommended))
                            Text(dealer.name)
                            dealer.address?.let { Text(it) }
                            // The location button appears only for dealers whose appointment type
                            // is InPerson.
                            if (dealer.appointmentType is AppointmentType.InPerson) {
                                TextButton(onClick = { onSecondaryAction(dealer) }) {
                                    Text(stringResource(R.string.instant_offer_dealer_location))
                                }
                            }
                        }
                    }
                    HorizontalDivider()
                }
            }
        }
        // The string is read here, during composition, because stringResource cannot be called
        // inside the onClick lambda.
        val policyUrl = stringResource(R.string.instant_offer_privacy_policy_url)
        TextButton(onClick = { onPolicyAction(policyUrl) }, modifier = Modifier.padding(horizontal = 8.dp)) {
            Text(stringResource(R.string.instant_offer_privacy_policy))
        }
        // Confirm stays disabled until a dealer is picked, in every state, loading and error
        // included.
        Button(
            onClick = { onPrimaryAction(Unit) },
            enabled = state.selected != null,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            Text(stringResource(R.string.instant_offer_dealers_confirm))
        }
    }
}

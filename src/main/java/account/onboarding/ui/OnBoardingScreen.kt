/*
 * Draws the push-permission onboarding as one centred column: a title, a description and two
 * full-width buttons. It keeps no state and only forwards taps to the two callbacks the caller
 * passes.
 */
package account.onboarding.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coches.net.R

/** The push-permission onboarding: a title, why, and the two choices. */
object OnBoardingScreen {
    @JvmStatic
    @Composable
    fun show(onEnable: () -> Unit, onLater: () -> Unit) {
        // spacedBy with CenterVertically puts 16 dp between the children and centres the whole
        // group in the available height.
        Column(
            Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.notifications_onboarding_title), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.notifications_onboarding_description))
            // The filled button is the enabling choice; the lower-emphasis text button defers it.
            Button(onClick = onEnable, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.notifications_onboarding_enable))
            }
            TextButton(onClick = onLater, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.notifications_onboarding_later))
            }
        }
    }
}

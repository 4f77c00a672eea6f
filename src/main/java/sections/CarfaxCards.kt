/*
 * Compose cards for an ad's vehicle history report. Both public cards pass their lines to one
 * private frame. The frame draws a bordered card with the title on top, the given lines below it
 * and a see-report button at the bottom that calls onClick. The loaded card leaves out the age and
 * readings lines when they are null. The accident and total-loss lines always show one of two
 * texts, picked by the matching flag.
 */
package sections

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coches.net.detail.screen.CarfaxState
import com.fenlelia.motor.features.addetail.R
import motor.theme.AppTheme

/** The vehicle history card of an ad with a report: its age, accidents, total loss and readings. */
@Composable
fun CarfaxCard(modifier: Modifier, state: CarfaxState.Report.Loaded, onClick: () -> Unit) {
    CarfaxCardFrame(modifier, onClick) {
        state.age?.let { CarfaxLine(it) }
        CarfaxLine(stringResource(if (state.hasAccidents) R.string.carfax_accidents else R.string.carfax_no_accidents))
        CarfaxLine(stringResource(if (state.hasTotalLoss) R.string.carfax_total_loss else R.string.carfax_no_total_loss))
        state.odometerReadings?.let { CarfaxLine(it) }
    }
}

/** The vehicle history card of an ad whose report is not complete yet: only the link to it. */
@Composable
fun CarfaxEmptyCard(modifier: Modifier, onClick: () -> Unit) {
    CarfaxCardFrame(modifier, onClick) {
        CarfaxLine(stringResource(R.string.carfax_incomplete))
    }
}

/**
 * With zero elevation and a 1 dp border the card stays flat. The frame fills the width and adds 8
 * dp above and below, on top of whatever the caller's modifier already sets.
 */
@Composable
private fun CarfaxCardFrame(modifier: Modifier, onClick: () -> Unit, content: @Composable () -> Unit) {
    Card(
        modifier = modifier.fillMaxWidth().padding(vertical = 8.dp),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, AppTheme.colors.border),
        elevation = 0.dp,
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.carfax_title), style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
            content()
            TextButton(onClick = onClick) {
                Text(stringResource(R.string.carfax_see_report), color = AppTheme.colors.primary)
            }
        }
    }
}

/**
 * Each line gets 4 dp above it, which spaces it from the title or from the line before.
 */
@Composable
private fun CarfaxLine(text: String) {
    Text(text, Modifier.padding(top = 4.dp), style = AppTheme.typography.body, color = AppTheme.colors.textBody)
}

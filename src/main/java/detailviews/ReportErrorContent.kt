/*
 * Shows the localized report-error text as a full-width link, styled from the app theme, and calls
 * back on tap.
 */
package detailviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.features.addetail.R
import motor.theme.AppTheme

/** The link that reports an error in the ad. */
@Composable
fun ReportErrorContent(onReportErrorClicked: () -> Unit) {
    // clickable comes before padding, so the 16 dp padding lies inside the tap area and the whole
    // padded strip responds.
    Text(
        stringResource(R.string.ad_detail_report_error),
        Modifier.fillMaxWidth().clickable(onClick = onReportErrorClicked).padding(16.dp),
        style = AppTheme.typography.link,
        color = AppTheme.colors.primary,
    )
}

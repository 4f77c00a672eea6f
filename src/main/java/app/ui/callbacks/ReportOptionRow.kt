/*
 * Draws one report option as a padded, start-aligned text row in the theme's primary text colour
 * and body style; tapping it passes that option to the callback.
 */
package app.ui.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import motor.theme.AppThemeLocals

@Composable
fun ReportOptionRow(
    reportOption: ReportOption,
    onReportOptionClicked: (ReportOption) -> Unit,
) {
    Column {
        // The clickable modifier comes after the padding, so only the text itself responds to
        // taps, not its 16 dp margin.
        Text(
            text = reportOption.reportName,
            modifier = Modifier
                .padding(16.dp)
                .clickable { onReportOptionClicked(reportOption) },
            color = AppThemeLocals.colors.current.primaryText,
            textAlign = TextAlign.Start,
            style = AppThemeLocals.typography.current.body,
        )
    }
}

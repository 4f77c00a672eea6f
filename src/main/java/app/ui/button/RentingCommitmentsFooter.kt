/*
 * Renders a padded footer whose single footnote joins renting commitments, optional included
 * kilometres and optional alternatives with " · " separators, taking each part from a string
 * resource. When commitments is null nothing is drawn inside the row, whatever km and texts hold.
 */
package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filter.state.RentingData
import com.fenlelia.motor.compose.R
import motor.theme.AppThemeLocals
import motor.theme.AppColors

@Composable
fun NakedCommitment(modifier: Modifier = Modifier, data: RentingData) {
    Row(modifier = modifier.padding(16.dp)) {
        // Only this inner, weighted row gets the footer background; the outer row adds 16dp of
        // padding around it.
        Row(
            modifier = Modifier
                .background(AppThemeLocals.colors.current.footerBackground)
                .align(Alignment.CenterVertically)
                .weight(1f)
        ) {
            val commitments = data.commitments
            if (commitments != null) {
                var leftText: String = stringResource(
                    R.string.uikit_renting_commitments_footer,
                    commitments
                )
                val km = data.km
                leftText += if (km != null) " · " + stringResource(
                    R.string.uikit_renting_kilometers_included_footer,
                    km
                ) else ""
                val texts = data.texts
                // The separator and the alternatives text use the same emptiness test, so a null
                // or empty texts adds neither. For example, commitments and texts set with km null
                // give the commitments text, then " · ", then the alternatives text.
                val suffix: String = if (!texts.isNullOrEmpty()) " · " else ""
                val trailingText: String =
                    if (!texts.isNullOrEmpty()) stringResource(
                        R.string.uikit_renting_commitments_alternatives_footer,
                        texts
                    ) else ""
                // The joined string is limited to two lines.
                Text(
                    text = leftText + suffix + trailingText,
                    color = AppThemeLocals.colors.current.textPrimary,
                    maxLines = 2,
                    style = AppThemeLocals.typography.current.footnote,
                )
            }
        }
    }
}

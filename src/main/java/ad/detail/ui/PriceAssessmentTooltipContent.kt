/*
 * Builds the tooltip body as one HTML-formatted text inside 24dp of padding. The format string
 * gets three arguments: the rank label, the Int rank formatted as an amount, and the market
 * average formatted the same way.
 */
package ad.detail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import model.PriceAssessment
import motor.theme.AppThemeLocals
import app.ui.button.priceRankLabel
import app.ui.compose2.htmlStringResource
import app.price.formatAmount
import com.fenlelia.motor.features.addetail.R

@Composable
internal fun PriceAssessmentTooltipContent(
    price: PriceAssessment,
    rank: Int,
) {
    Column(
        Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The label is lowercased so it reads naturally in the middle of the tooltip sentence.
        val rankLabel = price.rank.priceRankLabel().lowercase()
        Text(
            htmlStringResource(
                R.string.detail_price_assessment_tooltip,
                rankLabel,
                formatAmount(rank),
                formatAmount(price.marketAverage),
            ),
            style = AppThemeLocals.LocalTypography.current.body,
        )
    }
}

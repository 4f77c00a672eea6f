/*
 * Shows the renting price assessment: a title, a description chosen by rank, a bubble anchored
 * over the current rank, a segmented bar and labels with one entry per PriceRank, and a legal
 * note. The bubble's arrow offset comes back from priceRankArrowModifier through a callback into
 * remembered state, which anchoredPopupShape then reads. On the first composition the shape
 * therefore gets a null offset, and only a later recomposition uses the reported value. The
 * current rank's segment and label are drawn at full colour, and every other rank is drawn at 40%
 * alpha.
 */
package ad.detail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.fenlelia.motor.features.addetail.R
import motor.theme.ThemeProvider
import model.PriceAssessment
import model.PriceRank
import app.ui.button.SegmentedProgressIndicators
import app.ui.button.anchoredPopupShape
import app.ui.button.priceRankColor
import app.ui.button.priceRankLabel
import app.ui.compose2.htmlStringResource

@Composable
fun showPriceAssessment(modifier: Modifier, priceAssessment: PriceAssessment) {

    // Despite its name, this holds the arrow's reported offset, which stays null until the
    // callback first runs.
    var showPriceAssessment by remember {
        mutableStateOf<Float?>(null)
    }
    val currentRank = priceAssessment.rank

    Column(
        modifier = modifier
            .background(ThemeProvider.colors.surface)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)

    ) {
        Text(
            text = stringResource(id = R.string.detail_price_assessment_title_renting),
            style = ThemeProvider.typography.title
        )

        // A very good or good rank has its own new-vehicle description; any other rank falls back
        // to the fair one.
        val stringId = when (priceAssessment.rank) {
            PriceRank.VERY_GOOD -> R.string.detail_price_assessment_description_very_good_new_vehicle
            PriceRank.GOOD -> R.string.detail_price_assessment_description_good_new_vehicle
            else -> R.string.detail_price_assessment_description_fair_new_vehicle
        }
        // The rank-specific text is inserted as a format argument into the renting description and
        // then rendered as HTML.
        Text(
            text = htmlStringResource(
                R.string.detail_price_assessment_description_renting,
                stringResource(stringId)
            ),
            style = ThemeProvider.typography.body
        )

        Column(
            modifier = Modifier.padding(top = 8.dp)
        ) {
            // Remembered so the same callback instance goes to the modifier on every
            // recomposition. Each call writes the new offset, which recomposes the shape.
            val onArrowOffset = remember {
                { offset: Float -> showPriceAssessment = offset }
            }
            Surface(
                modifier = priceRankArrowModifier(currentRank, onArrowOffset),
                shape = anchoredPopupShape(showPriceAssessment, false, LocalDensity.current),
                color = ThemeProvider.colors.surface,
                contentColor = ThemeProvider.colors.onSurface,
                elevation = 4.dp
            ) {
                PriceAssessmentBubble(priceAssessment)
            }

            // Both the bar and the label row read this one array, so segment i and label i always
            // describe the same rank, in declaration order.
            val priceRanks = PriceRank.values()
            SegmentedProgressIndicators(
                Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(8.dp),
                priceRanks.map {
                    // At most one rank equals the current one, so at most one segment keeps its
                    // full colour.
                    if (currentRank == it) {
                        priceRankColor(it)
                    } else {
                        priceRankColor(it).copy(alpha = 0.4f)
                    }
                }
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp)
            ) {
                priceRanks.forEach {
                    // Each label takes an equal share of the row's width through weight.
                    Text(
                        text = priceRankLabel(it)
                            .replace(" ", "\n"),
                        modifier = Modifier.weight(1f),
                        style = ThemeProvider.typography.caption.copy(
                            color = if (currentRank == it) {
                                ThemeProvider.colors.onSurface
                            } else {
                                ThemeProvider.colors.onSurface.copy(alpha = 0.4f)
                            }
                        )
                    )
                }
            }
        }

        // The legal note is set 32 dp below the scale, in the secondary text colour and footnote
        // style.
        Text(
            text = stringResource(id = R.string.detail_price_assessment_legal_text_renting),
            modifier = Modifier.padding(top = 32.dp),
            color = ThemeProvider.colors.textSecondary,
            style = ThemeProvider.typography.footnote
        )
    }
}

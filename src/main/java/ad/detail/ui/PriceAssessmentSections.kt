/*
 * Renders an ad's price assessment as a Compose column with a title, an HTML description built
 * from the rank and seller type, a tooltip, a colored rank scale with labels, and a legal
 * footnote. New-vehicle mode swaps the title, description and legal strings, and narrows the rank
 * phrase to three choices. The tooltip arrow's position moves through local state.
 * rankArrowModifier reports a float during layout, the section stores it, and tooltipShape reads
 * it when the section next composes.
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
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import model.PriceAssessment
import model.PriceRank
import motor.theme.AppTheme
import motor.theme.AppThemeLocals
import app.ui.button.SegmentedProgressIndicator
import app.ui.button.priceRankColor
import app.ui.button.priceRankLabel
import app.ui.button.tooltipShape
import app.ui.compose2.htmlStringResource
import com.fenlelia.motor.features.addetail.R

/**
 * The Int rank is separate from priceAssessment.rank and is used only by the tooltip, which
 * formats it as an amount.
 */
@Composable
fun PriceAssessmentSection(
    modifier: Modifier,
    priceAssessment: PriceAssessment,
    rank: Int,
    isProfessional: Boolean,
    isNewVehicle: Boolean = false,
) {
    val typography = AppTheme.typography
    // Starts as null, so the first composition shapes the tooltip with no arrow position. Because
    // the value is read during composition, each value the layout callback reports recomposes the
    // section with the new shape.
    var arrowPosition by remember {
        mutableStateOf<Float?>(null)
    }
    // The 8dp spacing sits between the four children, so the legal text, which also has 32dp of
    // top padding, ends up 40dp below the scale.
    Column(
        modifier
            .background(AppTheme.colors.surface)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            stringResource(if (isNewVehicle) R.string.detail_price_assessment_title_new_vehicle else R.string.detail_price_assessment_title),
            style = typography.title,
        )
        // The description format takes two arguments, a rank phrase and a professional or private
        // seller phrase.
        Text(
            htmlStringResource(
                if (isNewVehicle) R.string.detail_price_assessment_description_new_vehicle else R.string.detail_price_assessment_description,
                stringResource(
                    if (isNewVehicle) newVehicleRankText(priceAssessment.rank) else when (priceAssessment.rank) {
                        // This when is an expression with no else branch, so adding a PriceRank
                        // constant stops compilation until a branch is added here.
                        PriceRank.VERY_GOOD -> R.string.detail_price_assessment_description_very_good
                        PriceRank.GOOD -> R.string.detail_price_assessment_description_good
                        PriceRank.FAIR -> R.string.detail_price_assessment_description_fair
                        PriceRank.HIGH -> R.string.detail_price_assessment_description_high
                        PriceRank.VERY_HIGH -> R.string.detail_price_assessment_description_very_high
                    }
                ),
                stringResource(
                    if (isProfessional) R.string.detail_price_assessment_description_profesional
                    else R.string.detail_price_assessment_description_private
                )
            ),
            style = typography.body,
        )
        Column(
            modifier = Modifier
                .padding(top = 8.dp),
        ) {
            // Tooltip whose arrow follows the position reported by the rank modifier
            Surface(
                modifier = rankArrowModifier(priceAssessment.rank) { arrowPosition = it },
                shape = tooltipShape(arrowPosition, false, LocalDensity.current),
                color = AppTheme.colors.surface,
                contentColor = AppTheme.colors.onSurface,
                elevation = 4.dp,
            ) {
                PriceAssessmentTooltipContent(priceAssessment, rank)
            }

            // One color per PriceRank, in declaration order. The current rank keeps its full color
            // and every other rank is drawn at 40% alpha.
            SegmentedProgressIndicator(
                Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(8.dp),
                PriceRank.values().map {
                    if (priceAssessment.rank == it) {
                        it.priceRankColor()
                    } else {
                        it.priceRankColor().copy(alpha = 0.4f)
                    }
                },
            )

            // Each label gets weight 1f, so every rank gets an equal share of the row, in the same
            // order as the indicator colors.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
            ) {
                PriceRank.values().forEach {
                    val style = AppThemeLocals.LocalTypography.current.caption
                    val color =
                        if (priceAssessment.rank == it) {
                            AppThemeLocals.LocalColors.current.onSurface
                        } else {
                            AppThemeLocals.LocalColors.current.onSurface.copy(alpha = 0.4f)
                        }

                    // Spaces become line breaks, so a label "A B" shows "A" above "B" and stays
                    // inside its narrow column.
                    Text(
                        it.priceRankLabel().replace(" ", "\n"),
                        modifier = Modifier.weight(1f),
                        style = style.copy(color = color),
                    )
                }
            }
        }

        // Drawn in the theme's legal color and footnote style, apart from the body text above.
        Text(
            stringResource(if (isNewVehicle) R.string.detail_price_assessment_legal_text_new_vehicle else R.string.detail_price_assessment_legal_text),
            modifier = Modifier.padding(top = 32.dp),
            color = AppThemeLocals.LocalColors.current.legal,
            style = AppThemeLocals.LocalTypography.current.footnote,
        )
    }
}

/** A new vehicle's price is very good, good, or else fair. */
private fun newVehicleRankText(rank: PriceRank): Int = when (rank) {
    // HIGH and VERY_HIGH reach the else branch and get the fair text.
    PriceRank.VERY_GOOD -> R.string.detail_price_assessment_description_very_good_new_vehicle
    PriceRank.GOOD -> R.string.detail_price_assessment_description_good_new_vehicle
    else -> R.string.detail_price_assessment_description_fair_new_vehicle
}

/**
 * Wraps PageOffsetMeasurePolicy in a layout modifier, passing the rank and the callback. In
 * PriceAssessmentSection that callback writes arrowPosition.
 */
fun rankArrowModifier(rank: PriceRank, onArrowPosition: (Float) -> Unit): Modifier =
    Modifier.layout(PageOffsetMeasurePolicy(rank, onArrowPosition))

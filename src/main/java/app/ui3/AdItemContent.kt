/*
 * Draws one recommendation card for the ad at a given position in a list. A click on the card
 * passes that same ad to onAdSelected.
 */
package app.ui3

import ad.model.ListItemModel
import androidx.compose.runtime.Composable
import app.ui.button.RecommendationRow
import app.ui.recommendation.recommendationStyle

class AdItemContent(
    val ads: ArrayList<ListItemModel>,
    val onAdSelected: (ListItemModel) -> Unit,
) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must lie within ads, or the lookup throws.
        val ad = ads[index]

        RecommendationRow(
            style = recommendationStyle(ad),
            onClick = { onAdSelected(ad) }
        )
    }
}

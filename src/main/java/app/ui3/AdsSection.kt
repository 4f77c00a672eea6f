/*
 * Lays out a titled, horizontally scrolling row of ad recommendation cards. AdsList turns
 * Recommendations into their ads and places AdsSection in a column. AdsSection emits a title and a
 * LazyRow whose item content comes from DispatchFunction1 in mode 0. A clicked ad is mapped back
 * to the Recommendation that holds it.
 */
package app.ui3

import ad.model.ListItemModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filter.ui3.Recommendation
import coches.net.R
import motor.theme.AppTheme

@Composable
fun AdsSection(
    listState: LazyListState,
    title: String,
    ads: ArrayList<ListItemModel>,
    onAdSelected: (ListItemModel) -> Unit,
) {
    Text(
        text = title,
        modifier = Modifier.padding(16.dp),
        style = AppTheme.typography.title,
    )
    // The content builder is remembered and only rebuilt when ads or onAdSelected change. Items
    // are spaced 10dp apart, with 16dp of padding at each end.
    LazyRow(
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        content = remember(ads, onAdSelected) { DispatchFunction1(0, ads, onAdSelected) },
    )
}


@Composable
fun AdsList(
    modifier: Modifier,
    listState: LazyListState,
    ads: List<Recommendation>,
    onAdSelected: (Recommendation) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        val title = stringResource(R.string.favorite_ads_recommended_ads_title)
        // The list is presized to ads.size, so copying never grows it.
        val adItems = ads.mapTo(ArrayList<ListItemModel>(ads.size)) { it.ad }

        // A clicked ad is matched to the first Recommendation with an equal ad. With duplicates
        // the earliest wins, and if none matches, first throws NoSuchElementException.
        AdsSection(
            listState = listState,
            title = title,
            ads = adItems,
            onAdSelected = { ad -> onAdSelected(ads.first { it.ad == ad }) }
        )
    }
}

/*
 * Renders a model's detail from a DealerRepository holding the loaded states, where initialState
 * picks between a centred spinner, an error text and the content. The content is one LazyColumn
 * whose sections read contentState, aiState, buyCarCardContent, adsState and relatedNewsState, and
 * taps on ads and news go out through onAd and onNews. The thumbnail strip is built by
 * LazyRowContent from the same images, the gallery's list state and a coroutine scope.
 */
package app.modeldetail.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cards.MicroCardModel
import coches.net.R
import coil.compose.AsyncImage
import components.LoadingIndicator
import modeldetail.DealerRepository
import modeldetail.MapLocationTarget
import motor.theme.AppThemeLocals
import news.News

/**
 * A model's detail: its pictures, text and the assistant's summary, its prices and versions, its
 * ads on sale and the news about it.
 */
@Composable
fun ModelDetailScreen(state: DealerRepository, onAd: (MicroCardModel) -> Unit, onNews: (News) -> Unit) {
    // Only Success goes on to read the other states of the repository; Idle and Error show none of
    // them.
    when (state.initialState) {
        MapLocationTarget.Idle -> Box(Modifier.fillMaxSize()) { LoadingIndicator(Modifier.align(Alignment.Center)) }
        MapLocationTarget.Error -> Box(Modifier.fillMaxSize()) {
            Text(stringResource(R.string.model_detail_error), Modifier.align(Alignment.Center))
        }
        MapLocationTarget.Success -> ModelDetailContent(state, onAd, onNews)
    }
}

@Composable
private fun ModelDetailContent(state: DealerRepository, onAd: (MicroCardModel) -> Unit, onNews: (News) -> Unit) {
    val content = state.contentState
    val typography = AppThemeLocals.typography.current
    // Remembered across recompositions and passed to both the gallery row and LazyRowContent;
    // scope lets LazyRowContent start coroutines tied to this screen.
    val galleryState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            LazyRow(state = galleryState) {
                // One 320 by 200 dp picture per image URL, with no content description.
                items(content.images) { url ->
                    AsyncImage(url, contentDescription = null, modifier = Modifier.width(320.dp).height(200.dp))
                }
            }
        }
        item { LazyRow(Modifier.padding(8.dp), content = LazyRowContent(content.images, galleryState, scope)) }
        item {
            Column(Modifier.padding(16.dp)) {
                Text("${content.make} ${content.model}", style = typography.headline)
                Text(content.title, style = typography.subtitle)
                Text(content.description, style = typography.body)
            }
        }
        // The summary item is added only when the assistant gave one.
        state.aiState.summary?.let { summary ->
            item { Text(summary, Modifier.padding(16.dp), style = typography.body) }
        }
        item {
            val card = state.buyCarCardContent
            Column(Modifier.padding(16.dp)) {
                // The prices string resource takes priceFrom and priceTo as its two format
                // arguments.
                Text(stringResource(R.string.model_detail_prices, card.prices.priceFrom, card.prices.priceTo), style = typography.titleMedium)
                card.versions.forEach { Text(it, style = typography.body) }
            }
        }
        // New, km0 and used ads are joined in that order into one row. For example, 2 new, 0 km0
        // and 3 used make five cards, with the new ones first.
        val ads = state.adsState.newAds + state.adsState.km0Ads + state.adsState.usedAds
        // With no ads, both the heading and the row are left out.
        if (ads.isNotEmpty()) {
            item { Text(stringResource(R.string.model_detail_ads), Modifier.padding(16.dp), style = typography.sectionTitle) }
            item {
                LazyRow(Modifier.padding(horizontal = 16.dp)) {
                    items(ads) { ad ->
                        Card(Modifier.width(180.dp).padding(end = 8.dp).clickable { onAd(ad) }) {
                            Column {
                                AsyncImage(ad.imageUrl, contentDescription = null, modifier = Modifier.fillMaxWidth().height(100.dp))
                                Text(ad.title, Modifier.padding(8.dp), maxLines = 2)
                                Text(ad.price, Modifier.padding(8.dp, 0.dp, 8.dp, 8.dp), style = typography.titleSmall)
                            }
                        }
                    }
                }
            }
        }
        // Same rule for news: there is no heading without items. Each title is a full-width
        // tappable row.
        if (state.relatedNewsState.isNotEmpty()) {
            item { Text(stringResource(R.string.model_detail_news), Modifier.padding(16.dp), style = typography.sectionTitle) }
            items(state.relatedNewsState) { news ->
                Text(news.title, Modifier.fillMaxWidth().clickable { onNews(news) }.padding(16.dp, 8.dp))
            }
        }
    }
}

/**
 * A thumbnail of the gallery; the one of the picture on screen is dimmed.
 */
@Composable
fun GalleryThumbnail(modifier: Modifier, imageUrl: String, alpha: Float, onClick: () -> Unit) {
    // The 4 dp end padding sits outside alpha and clickable, so the gap between thumbnails is
    // neither dimmed nor tappable.
    AsyncImage(imageUrl, contentDescription = null, modifier = modifier.height(90.dp).padding(end = 4.dp).alpha(alpha).clickable(onClick = onClick))
}

/*
 * Renders the explore screen's video carousel, titled from a string resource, with one card per
 * video, keyed by video ids.
 */
package app.ui.explore

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import carousel.Carousel
import coches.net.R
import home.presenters.HomeViewModel
import navigation.ExploreNavigator
import videos.VideoItem

@Composable
fun ExploreVideosSection(news: List<VideoItem>, actions: HomeViewModel, navigator: ExploreNavigator?) {
    // Shared by every item of the carousel
    var impressionTracked = false
    // Clicks go to actions.onVideoClick; each card gets a lambda that sets impressionTracked, a
    // plain local rather than Compose state.
    Carousel(
        null,
        stringResource(R.string.explore_section_videos_title),
        news,
        navigator,
        null,
        news.map { it.id },
        { video -> actions.onVideoClick(video) },
    ) { video ->
        ExploreVideoCard(video, navigator, actions) { impressionTracked = true }
    }
}

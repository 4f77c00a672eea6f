/*
 * Shows the images in a full-screen horizontal pager on black. Each page loads the element at its
 * index with Coil, fitted without cropping. The caller owns the PagerState, so it sets the start
 * page and can read the current one.
 */
package coches.net.adDetail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** The ad's photos one per page, fitted on a black background. */
@Composable
fun FullScreenImagesPager(images: List<*>, pagerState: PagerState) {
    // The page count comes from pagerState and must not exceed images.size, since each page
    // indexes images directly.
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize().background(Color.Black)) { page ->
        AsyncImage(
            model = images[page],
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

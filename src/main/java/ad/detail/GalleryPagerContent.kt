/*
 * Chooses what to draw for one pager page from the type of the gallery item at that index. Every
 * branch receives the whole item list and the page index. Youtube items also get the playback
 * callback, ad data, lifecycle owner, first and last page states and click handler, while image
 * items get the photo selection callback.
 */
package ad.detail

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.o_2
import app.ui.AdCallbackData
import app.ui.MediaContent
import app.ui.PlaybackStatus
import gallery.GalleryAdapter

class GalleryPagerContent(
    private val items: ArrayList<GalleryAdapter.Item>,
    private val videoStateCallback: (PlaybackStatus, MediaContent.MediaVariant, AdCallbackData) -> Unit,
    private val videoInfo: AdCallbackData,
    private val lifecycleOwner: o_2,
    private val firstPageState: MutableState<Boolean>,
    private val lastPageState: MutableState<Boolean>,
    private val onVideoClick: (MediaContent.MediaVariant.Embedded) -> Unit,
    private val onPhotoSelected: (Int) -> Unit
) {

    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // The page must be a valid index into items, otherwise the lookup throws.
        when (items[page]) {
            is GalleryAdapter.Item.VideoDetailItem -> {
                showVideoItem(items = items, position = page)
            }

            is GalleryAdapter.Item.YoutubeDetailItem -> {
                // The page flags are passed as state holders, so later changes reach the item
                // without rebuilding this object.
                showYoutubeItem(
                    videoStateCallback = videoStateCallback,
                    videoInfo = videoInfo,
                    lifecycleOwner = lifecycleOwner,
                    firstPage = firstPageState,
                    lastPage = lastPageState,
                    onVideoClick = onVideoClick,
                    items = items,
                    position = page,
                )
            }

            is GalleryAdapter.Item.ImageItem -> {
                showImageItem(
                    items = items,
                    position = page,
                    onPhotoSelected = onPhotoSelected
                )
            }
        }
    }
}

/*
 * Builds the gallery, time and title rows of a lazy list from a loaded screen state, as a function
 * that can be passed as LazyListScope content.
 */
package ad.detail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.o_2

internal class LazyColumnItems(
  private val state: ScreenState,
  private val onPhotoSelected: (AppHorizontalPagerState) -> Unit,
  private val lifecycleOwner: o_2,
  private val onItemClicked: (DealersListItem) -> Unit,
  private val itemContent: @Composable (GalleryItem) -> Unit
) : Function1<LazyListScope, Unit> {
  override fun invoke(scope: LazyListScope) {
    // The cast throws ClassCastException unless state is LoadedState, so invoke this only once
    // loading has finished.
    val loadedState = state as ScreenState.LoadedState
      scope.item(key = GalleryViewState.GALLERY) {
        GalleryItemSection(loadedState.detail,itemContent,lifecycleOwner,onItemClicked,onPhotoSelected)
      }

    val detail = loadedState.detail
    scope.item(key = GalleryViewState.TIME) {
      TimeSection(detail.time)
    }

    scope.item(key = GalleryViewState.TITLE) {
      TitleSection(detail.title)
    }
  }
}

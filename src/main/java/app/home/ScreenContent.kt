/*
 * Acts as a content lambda taking PaddingValues and passes all of its constructor values,
 * unchanged and in declaration order, to HomeContent.
 */
package app.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import app.form.kit.EpisodeItem
import app.form.kit.TrackItem
import home.presenters.HomeCallback
import home.presenters.ScreenState
import station.StationType

class ScreenContent(
    val state: ScreenState,
    val onSearch: HomeCallback,
    val onFilter: HomeCallback,
    val onBack: HomeCallback,
    val onOpenAd: HomeCallback,
    val onClose: HomeCallback,
    val onRetry: HomeCallback,
    val onFavorite: HomeCallback,
    val onShare: HomeCallback,
    val onSelect: HomeCallback,
    val onDismiss: HomeCallback,
    val listState: LazyListState,
    val scrollState: LazyListState,
    val sheetState: LazyListState,
    val onAction: (StationType) -> Unit,
    val colors: EpisodeItem,
    val typography: TrackItem
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(
        it: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // The arguments are positional and most share the HomeCallback or LazyListState type.
        // Reordering the constructor parameters or this call would therefore swap callbacks or
        // list states without any compile error.
        HomeContent(
            state,
            onSearch,
            onFilter,
            onBack,
            onOpenAd,
            onClose,
            onRetry,
            onFavorite,
            onShare,
            onSelect,
            onDismiss,
            listState,
            scrollState,
            sheetState,
            onAction,
            colors,
            typography
        )
    }
}

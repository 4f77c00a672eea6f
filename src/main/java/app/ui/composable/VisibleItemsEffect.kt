package app.ui.composable

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow

/**
 * Tells onVisible the index of each item of the list that comes into view.
 */
@Composable
fun DispatchLambda(listState: LazyListState, onVisible: (Int) -> Unit) {
    LaunchedEffect(listState) {
        var previous = emptySet<Int>()
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.index } }
            .collect { indexes ->
                indexes.filterNot { it in previous }.forEach(onVisible)
                previous = indexes.toSet()
            }
    }
}

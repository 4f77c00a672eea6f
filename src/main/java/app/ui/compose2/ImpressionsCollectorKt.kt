/*
 * Records which LazyList items have been fully on screen and reports them when the lifecycle owner
 * stops. A coroutine follows the visible indices through snapshotFlow and adds them, after
 * mapping, to a remembered set. An observer registered through OnStopEffect passes a copy of that
 * set to the callback on each ON_STOP. The set is never cleared, so each report holds every index
 * seen since the composable entered composition.
 */
package app.ui.compose2

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner

@Composable
fun OnStopEffect(
    lifecycleOwner: LifecycleOwner,
    onStop: () -> Unit
) {
    val effect = remember(lifecycleOwner, onStop) { LifecycleEffect(lifecycleOwner, onStop) }
    // The effect restarts only when the owner changes, so a new onStop alone leaves the old
    // observer registered.
    DisposableEffect(lifecycleOwner) {
        effect.invoke(this)
    }
}

@Composable
fun LazyListState.collectImpressions(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onImpressionsCollected: (Set<Int>) -> Unit
) {
    val impressionsMapper = remember<(Int) -> Int> { { it } }
    collectImpressionsEffect(
        lifecycleOwner = lifecycleOwner,
        impressionsMapper = impressionsMapper,
        onImpressionsCollected = onImpressionsCollected
    )
}

@Composable
fun <T> LazyListState.collectImpressionsEffect(
    lifecycleOwner: LifecycleOwner,
    impressionsMapper: (Int) -> T,
    onImpressionsCollected: (Set<T>) -> Unit,
) {
    // Held as state so the stop callback calls the latest onImpressionsCollected without
    // registering the observer again.
    val onCollectedList = rememberUpdatedState(newValue = onImpressionsCollected)
    val viewedIndices = remember { mutableSetOf<T>() }

    LaunchedEffect(this) {
        snapshotFlow { visibleItems().map(LazyListItemInfo::index) }
            .collect(ImpressionsEmitter(viewedIndices, impressionsMapper))
    }

    OnStopEffect(lifecycleOwner) {
        onCollectedList.value(viewedIndices.toSet())
    }
}

fun LazyListState.visibleItems(): List<LazyListItemInfo> {
    if (layoutInfo.visibleItemsInfo.isEmpty()) return emptyList()
    val visibleItems = layoutInfo.visibleItemsInfo.toMutableList()

    val bottomOffset = layoutInfo.viewportEndOffset
    val viewportHeight = bottomOffset + layoutInfo.viewportStartOffset
    // The bound is viewportEndOffset plus viewportStartOffset; with start 0 and end 1000, a last
    // item at offset 900 with size 200 ends at 1100 and is dropped.
    if ((visibleItems.last().offset + visibleItems.last().size) > viewportHeight) {
        visibleItems.removeAt(visibleItems.lastIndex)
    }

    val firstItem = visibleItems.firstOrNull()
    // This is null when the only item was just dropped.
    if (firstItem != null && firstItem.offset < layoutInfo.viewportStartOffset) {
        visibleItems.removeAt(0)
    }

    return visibleItems
}

package impressions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.lifecycle.LifecycleOwner
import app.ui.compose2.collectImpressionsEffect

/**
 * Reports, when [lifecycleOwner] stops, the keys of the items of [listState] seen so far; [keyOf]
 * gives the key of an item from its index.
 */
@Composable
fun TrackImpressions(
    listState: LazyListState,
    lifecycleOwner: LifecycleOwner,
    keyOf: (Int) -> String,
    onImpressions: (Set<String>) -> Unit,
) {
    listState.collectImpressionsEffect(lifecycleOwner, keyOf, onImpressions)
}

/** Calls [onChange] with whether any part of the element is inside the window. */
fun Modifier.onVisibilityChanged(onChange: (Boolean) -> Unit): Modifier = onGloballyPositioned { coordinates ->
    val bounds = coordinates.boundsInWindow()
    onChange(bounds.width > 0f && bounds.height > 0f)
}

/*
 * Reports through a callback whether an element fits vertically inside the visible part of its
 * host view. After each layout pass, the element's window bounds are compared with the view's
 * visible rectangle and the result is stored in state. A coroutine started once observes that
 * state and passes each value it sees to the callback.
 */
package app.ui.compose2

import android.graphics.Rect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView

fun Modifier.onShown(onShown: (Boolean) -> Unit): Modifier = composed {
    val view = LocalView.current
    // neverEqualPolicy makes every write count as a state change, even when the same Boolean is
    // written again.
    val isCallbackCalled =
        remember { mutableStateOf<Boolean>(value = false, policy = neverEqualPolicy()) }

    // Keyed on Unit, the effect starts once and keeps the onShown passed on the first composition.
    LaunchedEffect(key1 = Unit) {
        snapshotFlow { isCallbackCalled.value }.collect { fullyVisible ->
            onShown(fullyVisible)
        }
    }

    // Remembered per view, so the same lambda is reused across recompositions.
    val callbacks = remember(view) {
        { coordinates: LayoutCoordinates ->
            val visibleRect = Rect()
            // Only top and bottom are compared, so horizontal clipping is ignored; for example, a
            // visible area from 0 to 1000 with bounds from 950 to 1050 gives false.
            view.getGlobalVisibleRect(visibleRect)
            val bounds = coordinates.boundsInWindow()
            // Fully visible when the element's bounds fit inside the view's visible area
            isCallbackCalled.value =
                bounds.top >= visibleRect.top && bounds.bottom <= visibleRect.bottom
        }
    }

    onGloballyPositioned(onGloballyPositioned = callbacks)
}

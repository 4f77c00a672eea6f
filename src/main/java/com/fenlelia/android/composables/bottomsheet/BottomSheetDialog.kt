/*
 * Shows composable content in its own dialog window through a DialogWrapper, and provides a layout
 * that stacks children over the whole available area. BottomSheetDialog builds the wrapper once
 * for each view and density pair and attaches it to the parent composition. It shows the dialog
 * when it enters composition, and dismisses it and disposes its composition when it leaves. Later
 * recompositions pass new callbacks and properties through updateParameters instead of rebuilding
 * the dialog.
 */
package com.fenlelia.android.composables.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import java.util.UUID

@Composable
internal fun BottomSheetDialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val parentComposition = rememberCompositionContext()
    // The wrapper's content lambda reads this state, so it always calls the newest content without
    // the dialog being recreated.
    val currentContent by rememberUpdatedState(content)
    // rememberSaveable keeps the same UUID across configuration changes, so the wrapper gets a
    // stable id.
    val dialogId = rememberSaveable { UUID.randomUUID() }
    // Keyed only on view and density. New onDismissRequest, properties or layoutDirection values
    // do not recreate the dialog; they reach it through the SideEffect below.
    val dialog = remember(view, density) {
        DialogWrapper(
            onDismissRequest = onDismissRequest,
            properties = properties,
            composeView = view,
            layoutDirection = layoutDirection,
            density = density,
            dialogId = dialogId
        ).apply {
            setContent(parentComposition) { currentContent() }
        }
    }

    // With decorFitsSystemWindows false, the background dim is set to zero on every composition.
    // If the window is null, nothing happens.
    if (!properties.decorFitsSystemWindows) {
        dialog.window?.setDimAmount(0f)
    }

    // Ties visibility to this call's time in composition. On dispose the dialog is dismissed
    // before its composition is disposed.
    DisposableEffect(dialog) {
        dialog.show()
        onDispose {
            dialog.dismiss()
            dialog.disposeComposition()
        }
    }

    // Runs after each successful composition, keeping the existing dialog in step with the latest
    // parameters.
    SideEffect {
        dialog.updateParameters(
            onDismissRequest = onDismissRequest,
            properties = properties,
            layoutDirection = layoutDirection
        )
    }
}

@Composable
internal fun BottomSheetLayout(modifier: Modifier, content: @Composable () -> Unit) {
    // Each child is measured with the full incoming constraints and placed at the top-left, so
    // children overlap. The layout reports the maximum width and height, so it needs bounded
    // constraints.
    Layout(content, modifier) { measurables, constraints ->
        val placeables = measurables.map { measurable ->
            measurable.measure(constraints)
        }
        layout(constraints.maxWidth, constraints.maxHeight) {
            placeables.forEach { placeable ->
                placeable.place(x = 0, y = 0)
            }
        }
    }
}

/**
 * Black at 30 percent alpha. Composited over opaque white, each channel becomes 0.3 × 0 + 0.7 × 1
 * = 0.7, a mid grey.
 */
val dialogOffset = Color(0f, 0f, 0f, 0.3f)

// Composites dialogOffset over the given color.
val offsetTransform: (Color) -> Color = { size ->
    dialogOffset.compositeOver(size)
}

/*
 * Shows a focusable popup beside its anchor on a background shape with a triangle indicator.
 * ArrowPopupPositionProvider places the popup and reports two values to a callback: the anchor's
 * centre x relative to the popup, and whether it chose the spot above the anchor. The callback
 * stores both in remembered state that the content reads to build the shape, so the shape follows
 * each placement.
 */
package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import motor.theme.AppThemeLocals

@Composable
fun showAnchoredPopup(
    color: Color = AppThemeLocals.LocalAppColors.current.surfaceInverse,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Stays null until the first placement, so the first frame's shape gets a null arrow position.
    val arrowOffset = remember { mutableStateOf<Int?>(null) }
    val pointsTop = remember { mutableStateOf(true) }
    val density = LocalDensity.current
    val onArrowPositionChanged = remember {
        { arrow: Int?, top: Boolean ->
            arrowOffset.value = arrow
            pointsTop.value = top
        }
    }
    // Back press is not a dismiss request here; onDismiss only hears the popup's other dismiss
    // requests.
    Popup(
        popupPositionProvider = ArrowPopupPositionProvider(density, onArrowPositionChanged),
        onDismissRequest = onDismiss,
        properties = PopupProperties(
            focusable = true,
            dismissOnBackPress = false,
            clippingEnabled = true
        ),
        content = {
            Box(
                modifier = Modifier.background(
                    color = color,
                    shape = createPopupPositionProvider(
                        arrowOffset.value?.toFloat(),
                        pointsTop.value,
                        LocalDensity.current
                    )
                )
            ) {
                content()
            }
        }
    )
}

/**
 * Returns the background Shape, not a position provider, with a 16dp margin converted to pixels.
 */
fun createPopupPositionProvider(
    arrowSize: Float?,
    pointsUp: Boolean,
    density: Density
): Shape = with(density) {
    val margin = 16.dp.toPx()
    TriangleIndicatorShape(density, arrowSize, pointsUp, margin)
}

/*
 * Places a popup beside its anchor, inside the window shrunk by 16dp on each side, keeping a 12dp
 * gap from the anchor. It builds two candidates, one above the anchor and one below, each centred
 * on the anchor and shifted back into that area. It picks the first candidate that does not
 * intersect the anchor, trying the one above first and using it as the fallback. It then reports
 * the arrow position to the callback before returning the top-left corner, and the callback runs
 * on every call to calculatePosition.
 */
package app.ui.button

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.roundToInt

class ArrowPopupPositionProvider(
    @JvmField val density: Density,
    @JvmField val onArrowPositionX: (Int, Boolean) -> Unit,
) : PopupPositionProvider {

    override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize): IntOffset {
        val margin = with(density) { 16.dp.toPx() }.roundToInt()
        val spacing = with(density) { 12.dp.toPx() }.roundToInt()

        // Window area inset by the margin on every side
        val availableTop = margin
        val availableBottom = windowSize.height + (-margin)
        val availableLeft = margin
        val availableRight = windowSize.width + (-margin)

        val halfPopupWidth = popupContentSize.width / 2

        // Candidate below the anchor, centred on it and pushed back inside the available area
        val anchorBottomCenter = anchorBounds.bottomCenter
        val centeredLeft = anchorBottomCenter.x - halfPopupWidth
        val centeredRight = anchorBottomCenter.x + halfPopupWidth
        val belowTop = anchorBottomCenter.y + spacing
        val belowBottom = anchorBottomCenter.y + popupContentSize.height + spacing
        val spaceRight = availableRight - centeredRight
        val spaceLeft = availableLeft - centeredLeft
        // A right overflow gives a negative shift and a left overflow a positive one, and both add
        // up. Example: available right 1040, anchor centre 1000 and width 400 give 800..1200, so
        // spaceRight is -160 and spaceLeft is 40-800, which becomes 0; kx is -160 and the popup
        // spans 640..1040.
        val horizontalOffset = if (spaceRight > 0) 0 else spaceRight
        val clampedOffset = if (spaceLeft < 0) 0 else spaceLeft
        val kx = horizontalOffset + clampedOffset
        val spaceBelow = availableBottom - belowBottom
        val spaceAbove = availableTop - belowTop
        val verticalOffset = if (spaceBelow > 0) 0 else spaceBelow
        val clampedAbove = if (spaceAbove < 0) 0 else spaceAbove
        val ky = clampedAbove + verticalOffset

        val centeredPopup = IntRect(
            left = centeredLeft + kx,
            top = belowTop + ky,
            right = centeredRight + kx,
            bottom = belowBottom + ky
        )

        // Candidate above the anchor, centred on it and pushed back inside the available area
        val anchorTopCenter = anchorBounds.topCenter
        val edgeLeft = anchorTopCenter.x - halfPopupWidth
        val edgeRight = anchorTopCenter.x + halfPopupWidth
        val edgeTop = anchorTopCenter.y - popupContentSize.height - spacing
        val edgeBottom = anchorTopCenter.y - spacing
        val edgeSpaceRight = availableRight - edgeRight
        val edgeOffsetRight = if (edgeSpaceRight > 0) 0 else edgeSpaceRight
        val edgeSpaceLeft = availableLeft - edgeLeft
        val edgeOffsetLeft = if (edgeSpaceLeft < 0) 0 else edgeSpaceLeft
        val edgeSpaceBottom = availableBottom - edgeBottom
        val edgeOffsetBottom = if (edgeSpaceBottom > 0) 0 else edgeSpaceBottom
        val edgeSpaceTop = availableTop - edgeTop
        val edgeOffsetTop = if (edgeSpaceTop >= 0) edgeSpaceTop else 0

        val popupAtEdge = IntRect(
            left = edgeLeft + edgeOffsetRight + edgeOffsetLeft,
            top = edgeTop + edgeOffsetTop + edgeOffsetBottom,
            right = edgeRight + edgeOffsetRight + edgeOffsetLeft,
            bottom = edgeBottom + edgeOffsetTop + edgeOffsetBottom
        )

        // First candidate that does not cover the anchor, otherwise the one above
        val candidates = listOf(popupAtEdge, centeredPopup)
        // Touching edges do not count as overlap, since the tests use <=. Example: anchor top 50,
        // height 300 and spacing 30 give top -280, pushed to 40, so the popup covers a 50..150
        // anchor and the candidate below wins.
        val chosen = candidates.firstOrNull { candidate ->
            val horizontalOverlap = if (candidate.right <= anchorBounds.left) false
                else if (anchorBounds.right <= candidate.left) false else true
            val verticalOverlap = if (candidate.bottom <= anchorBounds.top) false
                else if (anchorBounds.bottom <= candidate.top) false else true
            !(horizontalOverlap && verticalOverlap)
        } ?: popupAtEdge

        // The x is relative to the popup's left edge: for example, anchor centre 1000 and popup
        // left 640 give 360.
        onArrowPositionX(anchorBounds.left + anchorBounds.width / 2 - chosen.left, chosen == popupAtEdge)
        return IntOffset(chosen.left, chosen.top)
    }
}

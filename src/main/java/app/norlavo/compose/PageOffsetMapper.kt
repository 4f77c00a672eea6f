/*
 * Turns a pager's current page and scroll fraction into a horizontal pixel offset for an
 * indicator. The current page and its neighbour in the scroll direction both go through the page
 * mapping before interpolating. The result is then clamped to the slot range and scaled by one
 * slot's width plus spacing.
 */
package app.norlavo.compose

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs
import kotlin.math.sign

// Places the indicator between the current and the next page according to the scroll fraction.
internal class PageOffsetMapper(
    private val pageMapping: (Int) -> Int,
    private val state: ArticleState,
    private val pageCount: Int,
    private val spacing: Int,
    private val pageSize: Int
) :
    (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val pagerStateWrapper = state.navigator
        val currentPage: Int = pageMapping(pagerStateWrapper.currentPage())
        val currentOffsetFraction: Float = pagerStateWrapper.currentPageOffsetFraction()
        // sign gives -1, 0 or 1. The neighbour is the previous page when scrolling back, the next
        // one when scrolling forward, and the current page itself at rest.
        val nextPageOffset: Int =
            pageMapping(pagerStateWrapper.currentPage() + sign(currentOffsetFraction).toInt())
        // Example: current page 2, fraction -0.25, mapped neighbour 1 gives 2 + 0.25 * (1 - 2) =
        // 1.75.
        val offsetInPages: Float = currentPage + abs(currentOffsetFraction) *
            (nextPageOffset - currentPage)
        // With zero pages the range is 0 to 0, so the offset stays 0 instead of going negative.
        val clampedOffset: Float = offsetInPages.coerceIn(
            0f,
            (pageCount - 1).coerceAtLeast(0).toFloat()
        )

        // Example: 1.75 with width 20 and spacing 10 gives 1.75 * 30 = 52.5, truncated to 52.
        val xOffset = (clampedOffset * (pageSize + spacing)).toInt()

        return IntOffset(xOffset, 0)
    }
}

/*
 * Draws a page indicator: a row of background slots, one per page, with a single indicator box
 * laid over them and shifted by PageOffsetMapper. pager wraps the given PasswordState in an
 * ArticleState that is kept across recompositions and hands everything to layoutPager. layoutPager
 * converts width and spacing to whole pixels so the mapper's offsets line up with the Row's
 * spacedBy gaps.
 */
package app.norlavo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import pager.PasswordState
import shape.ShapeProvider

@Composable
internal fun layoutPager(
    state: ArticleState,
    pageCount: Int,
    modifier: Modifier,
    pageIndexMapper: (Int) -> Int,
    indicatorColor: Color,
    backgroundColor: Color,
    itemWidth: Dp,
    itemHeight: Dp,
    itemSpacing: Dp,
    shape: Shape
) {
    // Both sizes are rounded to pixels with the current density. The mapper multiplies them, so
    // rounding once here keeps the steps even.
    val itemSpacingPx = with(LocalDensity.current) { itemSpacing.roundToPx() }
    val itemWidthPx = with(LocalDensity.current) { itemWidth.roundToPx() }
    // Built on every composition. Modifier.offset calls it during placement, so scroll changes
    // read there move the indicator without recomposing.
    val pageOffsetMapper = PageOffsetMapper(
        pageIndexMapper,
        state,
        pageCount,
        itemSpacingPx,
        itemWidthPx
    )
    Box(modifier = modifier) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(itemSpacing)
        ) {
            // One background slot per page. A pageCount of zero or less draws none.
            repeat(pageCount) {
                Box(
                    modifier = Modifier
                        .size(itemWidth, itemHeight)
                        .background(color = backgroundColor, shape = shape)
                )
            }
        }
        // Declared after the Row, so the indicator draws on top. It starts at the Box's top-start,
        // over the first slot.
        Box(
            modifier = Modifier
                .offset(pageOffsetMapper)
                .size(itemWidth, itemHeight)
                .let {
                    // With no pages the box still takes its size but stays transparent.
                    if (pageCount > 0) {
                        it.background(color = indicatorColor, shape = shape)
                    } else {
                        it
                    }
                }
        )
    }
}

/**
 * Without a custom mapper, pages map to themselves through IntValueConverter. The shape defaults
 * to ShapeProvider.defaultShape.
 */
@Composable
fun pager(
    pagerState: PasswordState,
    pageCount: Int,
    modifier: Modifier,
    pageIndexMapper: (Int) -> Int = IntValueConverter.instance,
    indicatorColor: Color,
    backgroundColor: Color,
    itemWidth: Dp,
    itemHeight: Dp,
    itemSpacing: Dp,
    shape: Shape = ShapeProvider.defaultShape
) {
    // A new ArticleState is created only when a different pagerState is passed.
    val indicatorState = remember(pagerState) {
        ArticleState(pagerState)
    }
    layoutPager(
        indicatorState,
        pageCount,
        modifier,
        pageIndexMapper,
        indicatorColor,
        backgroundColor,
        itemWidth,
        itemHeight,
        itemSpacing,
        shape
    )
}

/*
 * Lays out a bottom sheet body as one column: a small rounded bar centred at the top, then the
 * caller's content in the column's scope.
 */
package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import motor.theme.AppThemeLocals

/** The body of a bottom sheet: a drag handle on top, then [content] inset by [start] and [end]. */
@Composable
fun BottomSheetContent(
    modifier: Modifier = Modifier,
    start: Dp = 16.dp,
    end: Dp = 16.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Only start, end and a fixed 16 dp bottom are padded here; the space above the handle comes
    // from the handle's own 8 dp vertical padding.
    Column(modifier = modifier.padding(start = start, end = end, bottom = 16.dp)) {
        // The bar is 32 by 4 dp with 2 dp corners, which is half its height, so its ends are fully
        // round. Its colour is read from the current theme locals.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 8.dp)
                .size(width = 32.dp, height = 4.dp)
                .background(AppThemeLocals.LocalAppColors.current.handle, RoundedCornerShape(2.dp))
        )
        // The content runs in ColumnScope, so it can use align and weight relative to this column.
        content()
    }
}

/*
 * Provides two sheet-style containers that paint the theme's surface colour behind rounded top
 * corners and join the nested scrolling of a View-based parent through
 * `rememberNestedScrollInteropConnection`. `PaddedContainer` scrolls a plain Column and puts a
 * centred drag handle and a 24 dp gap above its content. `LazyColumnContainer` leaves scrolling
 * and padding to `LazyColumn`. Both take their colours from `AppThemeLocals.current` used as a
 * receiver.
 */
package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import motor.theme.AppThemeLocals

// Scrollable column with rounded top corners, a drag handle and padded content.
@Composable
fun PaddedContainer(
    modifier: Modifier = Modifier,
    contentPaddingStart: Float = 40f,
    contentPaddingTop: Float = 16f,
    contentPaddingEnd: Float = 40f,
    contentPaddingBottom: Float = 40f,
    content: @Composable ColumnScope.() -> Unit
) {
    with(AppThemeLocals.current) {
        // Modifier order matters: clip, background and padding come after `verticalScroll`, so the
        // rounded corners and surface belong to the scrolled content and move with it, and the
        // padding sits inside the painted background. With the default paddings the content starts
        // 16 + 5 + 24 = 45 dp below the top edge: top padding, handle thickness, then spacer.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .nestedScroll(rememberNestedScrollInteropConnection())
                .verticalScroll(rememberScrollState())
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .background(surface, RectangleShape)
                .padding(
                    start = contentPaddingStart.dp,
                    top = contentPaddingTop.dp,
                    end = contentPaddingEnd.dp,
                    bottom = contentPaddingBottom.dp
                )
        ) {
            // Drag handle
            Divider(
                modifier = Modifier
                    .width(36.dp)
                    .align(Alignment.CenterHorizontally)
                    .clip(RoundedCornerShape(4.dp)),
                color = handle,
                thickness = 5.dp,
            )
            Spacer(modifier = Modifier.height(24.dp))
            content()
        }
    }
}

// Lazy column with rounded top corners on the surface background.
@Composable
fun LazyColumnContainer(
    modifier: Modifier,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    content: LazyListScope.() -> Unit,
) {
    with(AppThemeLocals.current) {
        // Here clip and background wrap the list viewport itself, so the rounded corners stay
        // fixed while items scroll beneath them; `contentPadding` is applied inside the list and
        // scrolls with the items.
        LazyColumn(
            modifier = modifier
                .fillMaxWidth()
                .nestedScroll(rememberNestedScrollInteropConnection())
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .background(surface, RectangleShape),
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
        ) {
            content()
        }
    }
}

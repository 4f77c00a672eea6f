/*
 * Draws a drag-handle header as lazy-list item content. A short, rounded, theme-colored bar is
 * centered in a full-width column, followed by 24 dp of empty space.
 */
package app.ui.button

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import motor.theme.AppTheme

/**
 * The `LazyItemScope` receiver lets this be passed straight to a lazy list item; the body does not
 * use the scope.
 */
internal val PriceRankItemLambda: @Composable LazyItemScope.() -> Unit = {
    Column(modifier = Modifier.fillMaxWidth()) {
        // `requiredWidth` pins the bar at 36 dp whatever the parent's constraints. The 4 dp
        // rounded clip softens the corners of the 5 dp thick line.
        Divider(
            modifier = Modifier
                .requiredWidth(36.dp)
                .align(Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(4.dp)),
            color = AppTheme.colors.handle,
            thickness = 5.dp,
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

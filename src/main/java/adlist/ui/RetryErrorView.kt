/*
 * Puts RetryContent on an elevated, rounded Surface coloured from the theme's surface and
 * onSurface colours. The caller's modifier is applied to the Surface.
 */
package adlist.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import motor.theme.AppColors

@Composable
fun RetryErrorContent(
    modifier: Modifier,
    onRetryClicked: () -> Unit
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(2.dp),
        color = AppColors.current.surface,
        contentColor = AppColors.current.onSurface,
        elevation = 4.dp,
    ) {
        // RetryContent is a class with an invoke operator, so it is built and invoked here on each
        // composition.
        RetryContent(onRetryClicked = onRetryClicked).invoke()
    }
}

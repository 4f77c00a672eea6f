/*
 * Wraps ArrowLinkContent in a clickable surface that is 152 dp wide, with 8 dp rounded corners,
 * the theme's surface colour and 4 dp elevation. A tap anywhere on the surface calls
 * onFooterClick.
 */
package app.account.compose

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import motor.theme.AppThemeLocals

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SectionFooter(
    modifier: Modifier,
    title: String,
    onFooterClick: () -> Unit
) {
    Surface(
        onClick = onFooterClick,
        modifier = modifier.width(152.dp),
        shape = RoundedCornerShape(8.dp),
        color = AppThemeLocals.colors.current.surface,
        elevation = 4.dp,
        content = {
            ArrowLinkContent(title)
        },
    )
}

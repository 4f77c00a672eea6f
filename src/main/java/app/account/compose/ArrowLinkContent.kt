/*
 * Draws a column padded 24 dp on every side that shows a title in the theme's primary colour and
 * body style, with a 24 dp right-arrow icon tinted the same colour below it.
 */
package app.account.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.uikit.R
import motor.theme.AppThemeLocals

@Composable
internal fun ArrowLinkContent(title: String) {
    Column(
        modifier = Modifier.padding(24.dp)
    ) {
        // Weight 1f lets the title take whatever vertical space remains in the column after the
        // icon is measured.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppThemeLocals.colors.current.primary,
            textAlign = TextAlign.Start,
            style = AppThemeLocals.typography.current.body
        )
        // The icon has no content description, so screen readers announce only the title.
        Icon(
            painter = painterResource(R.drawable.uikit_ic_arrow_circle_right),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 16.dp)
                .width(24.dp)
                .height(24.dp),
            tint = AppThemeLocals.colors.current.primary
        )
    }
}

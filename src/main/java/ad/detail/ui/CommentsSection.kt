/*
 * Renders a titled comments block on a full-width surface background and shows the comment text
 * capped at eight lines with an ellipsis. A remembered boolean flag is set from each text layout
 * result. The read-all text button, which calls onSeeAllClick, appears only while that flag is
 * true.
 */
package ad.detail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonComposables
import app.ui.button.ButtonSize
import com.fenlelia.motor.features.addetail.R
import motor.theme.AppThemeLocals
import motor.theme.ThemeProvider

@Composable
fun CommentsSection(data: String, onSeeAllClick: () -> Unit) {

    // Starts false and is rewritten on every layout of the comment text. A later layout of a
    // shorter text sets it back to false and hides the button again.
    val expanded = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .background(ThemeProvider.colors.surface)
            .fillMaxWidth()
    ) {

        Text(
            text = stringResource(R.string.ad_detail_comments_title),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = ThemeProvider.colors.onSurface,
            style = ThemeProvider.typography.titleMedium,
        )

        Text(
            text = data,
            modifier = Modifier.padding(16.dp),
            color = ThemeProvider.colors.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 8,
            // The read-all button is only shown when the text gets truncated
            onTextLayout = { expanded.value = it.hasVisualOverflow },
            style = ThemeProvider.typography.bodyMedium,
        )

        // This branch needs a layout pass to have run first. On the first frame the button is
        // absent, and it appears only after the state change from onTextLayout triggers a
        // recomposition.
        if (expanded.value) {
            ButtonComposables.textButton(
                onClick = { onSeeAllClick() },
                modifier = Modifier.padding(start = 8.dp),
                text = stringResource(R.string.ad_detail_comments_read_all),
                size = ButtonSize(
                    AppThemeLocals.typography.current.titleSmall,
                    32.dp,
                    16.dp,
                ),
            )
        }
    }
}

/*
 * Draws a padded column with a title row, optional extra header content after the title, and the
 * body below, using one small spacing for padding and gaps.
 */
package app.account.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import motor.theme.AppTypography

@Composable
fun drawTitledSection(
    modifier: Modifier = Modifier,
    title: String,
    headerContent: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val spaceSmall = 8.dp

    Column(
        modifier.padding(spaceSmall),
        verticalArrangement = Arrangement.spacedBy(spaceSmall)
    ) {
        // Title + optional header content
        Row(
            horizontalArrangement = Arrangement.spacedBy(spaceSmall)
        ) {
            Text(
                text = title,
                style = AppTypography.current.title
            )
            // When headerContent is null, the row holds only the title.
            headerContent?.invoke()
        }
        // The body sits under the header, spaced by the column's arrangement.
        content()
    }
}

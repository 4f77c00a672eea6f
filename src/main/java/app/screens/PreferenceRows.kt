/*
 * Shared building blocks for the preference screens: a switch row, a link row and a section title.
 * All use 16dp side padding and ThemeProvider styles. Switch and link rows emit a divider after
 * themselves, so callers can stack them in a column without adding separators. Section titles emit
 * no divider.
 */
package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import motor.theme.ThemeProvider

/** A preference with its switch; the whole row toggles it. */
@Composable
internal fun SwitchRow(title: String, description: String?, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Tapping anywhere on the row sends the inverse of checked. The row keeps no state, so nothing
    // flips until the caller passes the new value back.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCheckedChange(!checked) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // weight(1f) gives the text the width left over after the switch, which keeps the switch
        // at the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = ThemeProvider.typography.body1, color = ThemeProvider.colors.textPrimary)
            // A null description leaves only the title line.
            description?.let {
                Text(text = it, style = ThemeProvider.typography.caption, color = ThemeProvider.colors.textSecondary)
            }
        }
        // The switch reports its own new value through the same callback as the row.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(checkedThumbColor = ThemeProvider.colors.primary),
        )
    }
    // The divider is a sibling of the Row, not a child, so it lands in the caller's layout right
    // below the row.
    Divider(color = ThemeProvider.colors.divider)
}

/** A row that opens something (a page, a dialog, a request). */
@Composable
internal fun LinkRow(title: String, onClick: () -> Unit) {
    // The whole width is clickable, not just the text.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        style = ThemeProvider.typography.body1,
        color = ThemeProvider.colors.primary,
    )
    Divider(color = ThemeProvider.colors.divider)
}

/** The title of a group of rows. */
@Composable
internal fun SectionTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp),
        style = ThemeProvider.typography.sectionTitle,
        color = ThemeProvider.colors.textTitle,
    )
}

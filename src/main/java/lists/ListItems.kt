package lists

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import motor.theme.MotorTheme

/** The header of a list: its texts, one after another. */
@Composable
fun ListHeader(header: List<*>) {
    Text(
        text = header.joinToString(" "),
        modifier = Modifier.padding(16.dp),
        style = MotorTheme.typography.title,
    )
}

/** One row of a list, showing the row's text. */
@Composable
fun ListRow(row: Any?, modifier: Modifier) {
    Text(text = row.toString(), modifier = modifier.padding(16.dp), style = MotorTheme.typography.body)
}

/*
 * Draws a coloured column that lists pros and then cons. Each list starts with a rounded header
 * badge, a check icon for pros and a cross icon for cons, followed by one row per entry.
 * ProsConsItem renders every row and takes its thumb icon and tint from ProsConsType, so both
 * lists share one row layout. An empty list leaves its header badge with nothing under it.
 */
package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import com.fenlelia.motor.uikit.R
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import motor.theme.ThemeProvider

/**
 * 优缺点列表：优点标题栏及其下各条优点，之后是缺点标题栏及其下各条缺点。
 */
@Composable
fun showProsCons(
    modifier: Modifier,
    prosList: List<String>,
    consList: List<String>,
    color: Color,
) {
    // The caller's colour fills the whole column behind both sections, with square corners.
    Column(
        modifier = modifier.background(
            color = color,
            shape = RectangleShape
        )
    ) {
        // Header badges have no border and no elevation, so they sit flat on the column colour.
        Surface(
            shape = RoundedCornerShape(24.dp),
            color = ThemeProvider.colors.prosBackground,
            border = null,
            elevation = 0.dp
        ) {
            Icon(Icons.Filled.Check, contentDescription = null)
        }
        prosList.forEach { ProsConsItem(it, ProsConsType.LIKE) }

        // The 40dp top padding separates the cons section from the last pro row.
        Surface(
            modifier = Modifier.padding(top = 40.dp),
            shape = RoundedCornerShape(24.dp),
            color = ThemeProvider.colors.consBackground,
            border = null,
            elevation = 0.dp
        ) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
        consList.forEach { ProsConsItem(it, ProsConsType.DISLIKE) }
    }
}

/** Whether a line of the list is something owners like or dislike. */
enum class ProsConsType { LIKE, DISLIKE }

/** One pro or con: a thumb in the list's colour, then the text. */
@Composable
fun ProsConsItem(text: String, type: ProsConsType) {
    // LIKE tints with the likes colour and DISLIKE with the cons colour; the same check picks the
    // thumb-up or thumb-down drawable below.
    val color = if (type == ProsConsType.LIKE) ThemeProvider.colors.likes else ThemeProvider.colors.cons
    Row(modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp)) {
        Icon(
            painter = painterResource(if (type == ProsConsType.LIKE) R.drawable.uikit_ic_thumb_up else R.drawable.uikit_ic_thumb_down),
            contentDescription = null,
            modifier = Modifier.padding(end = 16.dp).size(20.dp).align(Alignment.CenterVertically),
            tint = color,
        )
        // Icon and text are both centred vertically in the row, so the 20dp icon lines up with the
        // middle of multi-line text.
        Text(text = text, modifier = Modifier.align(Alignment.CenterVertically), style = ThemeProvider.typography.body, color = ThemeProvider.colors.textPrimary)
    }
}

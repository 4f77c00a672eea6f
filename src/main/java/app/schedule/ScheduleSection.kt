/*
 * Draws a titled card of opening hours, with one day label and that line's text for each entry in
 * the given list. Days are named by position, starting with Monday at index 0, so the list is read
 * in week order and entries after the seventh get an empty label. Each line's colour resource
 * picks its text colour, and only the accent resource gives a colour different from the default.
 */
package app.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.listing.SchedulerLine
import motor.theme.AppThemeLocals
import motor.theme.ThemeProvider
import com.fenlelia.motor.uikit.R as UiKitResources

@Composable
fun renderSchedule(scheduleList: ArrayList<SchedulerLine>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(color = AppThemeLocals.colors.current.background, shape = RectangleShape)
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Text(
            text = "Horarios",
            color = AppThemeLocals.colors.current.text,
            style = AppThemeLocals.typography.current.heading,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .padding(bottom = 16.dp)
        )
        // The card shares the outer background colour, so it stands out only through its rounded
        // corners and elevation.
        Card(
            shape = RoundedCornerShape(8.dp),
            backgroundColor = AppThemeLocals.colors.current.background,
            elevation = 4.dp,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // There is no bottom padding here because the spacer after each entry supplies the
            // space below the last line.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            ) {
                // Labels come from the index alone: a list of five lines shows Monday to Friday,
                // and an empty list leaves the card with no rows.
                scheduleList.forEachIndexed { position, scheduleLine ->
                    val day = when (position) {
                        0 -> "Lunes"
                        1 -> "Martes"
                        2 -> "Miércoles"
                        3 -> "Jueves"
                        4 -> "Viernes"
                        5 -> "Sábado"
                        6 -> "Domingo"
                        else -> ""
                    }
                    // The rows take colours and type from ThemeProvider, while the heading above
                    // uses AppThemeLocals.
                    Text(
                        text = day,
                        color = ThemeProvider.colors.text,
                        style = ThemeProvider.typography.label,
                        textAlign = TextAlign.Start
                    )
                    Text(
                        text = scheduleLine.text,
                        color = when (scheduleLine.color) {
                            // The primary resource maps to the same text colour as the fallback,
                            // so only the accent resource changes the colour.
                            UiKitResources.color.uikit_rebrand_primary -> ThemeProvider.colors.text
                            UiKitResources.color.uikit_rebrand_accent -> ThemeProvider.colors.accent
                            else -> ThemeProvider.colors.text
                        },
                        style = ThemeProvider.typography.body,
                        textAlign = TextAlign.Start
                    )
                    // The spacer has no size of its own, so 16 dp padding on every side makes it
                    // 32 dp tall, which separates the entries and also follows the last one.
                    Spacer(modifier = Modifier.padding(16.dp))
                }
            }
        }
    }
}

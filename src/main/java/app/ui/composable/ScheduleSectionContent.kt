/*
 * Draws the schedule section of a lazy list item: a title, a 16 dp gap, then one row per schedule
 * that has hours, or the section's empty message.
 */
package app.ui.composable

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.station.ScheduleSection
import com.fenlelia.motor.mobilityServices.R
import com.fenlelia.motor.mobilityServices.ui.detail.ScheduleItemContent
import motor.theme.LocalAppColors
import motor.theme.LocalAppTypography

class ScheduleSectionContent(
    private val section: ScheduleSection
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The title uses the same 16 dp side padding as the empty message, so the two line up.
        Text(
            text = stringResource(R.string.schedule_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = LocalAppColors.current.primaryText,
            style = LocalAppTypography.current.sectionTitle
        )
        Spacer(Modifier.height(16.dp))
        // forEach returns Unit, so the empty message shows only when schedules is null; an empty
        // list, or one whose items all lack hours, shows nothing under the title.
        section.schedules?.forEach { item ->
            if (item.hours.isNotEmpty())
                ScheduleItemContent(item)
        } ?: Text(
            text = section.emptyMessage,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = LocalAppColors.current.primaryText,
            style = LocalAppTypography.current.body
        )
    }
}

/*
 * Draws the power range section under its title; the body builds a FilterSectionContent from the
 * state and both callbacks and runs it at once inside the section.
 */
package app.filter.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account.compose.drawTitledSection
import app.filter.actions.FilterKind
import coches.net.R

/**
 * The power range section of the filter form; its content is [FilterSectionContent].
 */
@Composable
fun PowerHpFilter(
    state: PowerHpFilterState,
    onFilterApplied: (FilterKind, String) -> Unit,
    onStateUpdated: (PowerHpFilterState) -> Unit,
    modifier: Modifier = Modifier,
) {
    drawTitledSection(modifier = modifier, title = stringResource(R.string.filter_txt_power)) {
        // Invoked by hand with the section's current composer, so the content is composed as part
        // of this body; 0 passes no change flags.
        FilterSectionContent(state, onStateUpdated, onFilterApplied).invoke(currentComposer, 0)
    }
}

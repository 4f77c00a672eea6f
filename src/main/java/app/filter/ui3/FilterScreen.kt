/*
 * Draws the search-filter form as a full-screen box with an elevated top bar over a vertically
 * scrolling column of titled filter sections. Every section reads the same FormState.SearchForm
 * and reports edits through two callbacks: onStateUpdated receives a whole form, and
 * onFilterApplied receives a FilterKind with a string value. The screen keeps no state of its own
 * beyond the scroll position, so a change shows only once the caller passes a new state back in.
 * Sections that choose from lists also get navController. Vehicle brand blocks repeat once per
 * entry in state.vehicles.vehiclesField.
 */
package app.filter.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.compose.material.Switch
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.currentComposer
import app.account.compose.drawTitledSection as TitledSection
import app.ui.button.ButtonComposables
import app.filter.compose.PowerHpFilter
import app.filter.compose.renderVendorSearchBar
import androidx.navigation.NavController
import motor.theme.MotorTheme
import coches.net.R.string
import coches.net.filter.FormState
import com.fenlelia.motor.features.addetail.R as addDetailResources
import com.fenlelia.motor.uikit.R as uikitResources
import app.filter.actions.FilterKind

@Composable
fun FilterContent(
    state: FormState.SearchForm,
    onStateUpdated: (FormState.SearchForm) -> Unit,
    onFilterApplied: (FilterKind,String) -> Unit,
    onFilterTagDeleted: (ActiveFilterChip) -> Unit,
    onAddBlockBrand: () -> Unit,
    onRemoveBlockBrand: (Int) -> Unit,
    onDismiss: () -> Unit,
    navController: NavController,
    modifier: Modifier
) {

    // Remembered so the scroll offset survives recomposition when a new state arrives.
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    // Chips are rebuilt from the state on every recomposition, and the top bar uses them both for
    // display and for tag deletion.
    val chips = state.buildFilterChips(context)

    // The bottom padding of 64dp keeps all content, the top bar included, clear of the bottom
    // strip of the screen.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MotorTheme.colors.background)
            .padding(bottom = 64.dp)
    ) {
        // The top bar stays drawn above the scrolling content
        Surface(
            modifier = Modifier
                .align(Alignment.TopStart)
                .zIndex(1f)
                .fillMaxWidth()
                .background(MotorTheme.colors.background),
            elevation = 4.dp
        ) {
            FilterTopBar(onDismiss, chips, onFilterTagDeleted)
        }
        // Both children sit in the same Box, so the column starts under the bar, and the top
        // padding of 100dp pushes its first section below it.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(
                    start = 16.dp,
                    top = 100.dp,
                    end = 16.dp,
                    bottom = 32.dp
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // History is shown only when currentSearch has visible text; null, empty or
            // whitespace-only hides the section.
            if (!state.currentSearch.isNullOrBlank()) {
                TitledSection(
                    title = stringResource(string.search_title_filter_history),
                    content = { SearchHistoryFieldContent(state, navController).invoke(currentComposer, 0) }
                )
            }
            TitledSection(
                title = stringResource(string.search_hint_offerType),
                content = { BodyTypeChipsContent(state, onStateUpdated, onFilterApplied).invoke(currentComposer, 0) }
            )
            // Each vehicle entry adds its own make and model sections with identical titles, so
            // only the index passed to each content tells the blocks apart.
            state.vehicles.vehiclesField.forEachIndexed { index, vehicle ->
                TitledSection(
                    title = stringResource(string.search_hint_maker),
                    content = { MakeFieldContent(index, vehicle, navController).invoke(currentComposer, 0) }
                )
                TitledSection(
                    title = stringResource(string.search_hint_model),
                    content = { ModelFieldContent(index, vehicle, navController).invoke(currentComposer, 0) }
                )
                // The delete button appears only once there are at least two entries, so the last
                // remaining block cannot be removed here. With 1 entry there is no button; with 2,
                // each block gets one that sends its own index.
                if (state.vehicles.vehiclesField.size >= 2) {
                    ButtonComposables.outlinedButton(
                        onClick = { onRemoveBlockBrand(index) },
                        iconRes = uikitResources.drawable.uikit_ic_delete2,
                    )
                }
            }
            // The add button and its help text show only while there are fewer than three entries.
            // Counts 0, 1 and 2 show them and 3 hides them, so this screen caps brand blocks at
            // three.
            if (state.vehicles.vehiclesField.size < 3) {
                ButtonComposables.solidButton(
                    onClick = onAddBlockBrand,
                    modifier = modifier.fillMaxWidth(),
                    text = stringResource(string.add_block_brand),
                    iconRes = uikitResources.drawable.uikit_ic_plus
                )
                Text(
                    text = stringResource(string.text_help_block_brand),
                    modifier = modifier.fillMaxWidth(),
                    color = MotorTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = MotorTheme.typography.body
                )
            }
            TitledSection(
                title = stringResource(string.filter_txt_price),
                content = { PriceFilterSection(state, onStateUpdated, onFilterApplied) }
            )
            TitledSection(
                title = stringResource(addDetailResources.string.filter_txt_year),
                content = { YearFilterSection(state, onStateUpdated, onFilterApplied) }
            )
            TitledSection(
                title = stringResource(string.filter_txt_km),
                content = { KmFilterSection(state, onStateUpdated, onFilterApplied) }
            )
            TitledSection(
                title = stringResource(string.filter_txt_cylinder),
                content = { CylinderFilterSection(state, onStateUpdated, onFilterApplied) }
            )
            TitledSection(
                title = stringResource(addDetailResources.string.search_hint_province),
                content = { ProvinceFieldContent(state, navController, onFilterApplied, onStateUpdated) }
            )
            TitledSection(
                title = stringResource(addDetailResources.string.search_hint_fueltype),
                content = { FuelTypeFieldContent(state, navController).invoke(currentComposer, 0) }
            )
            // The update callback here, like the one given to the vendor search bar, sends the
            // same state object the screen was drawn with, not a changed copy.
            PowerHpFilter(state.powerHP, onFilterApplied, { onStateUpdated(state) })
            TitledSection(
                title = stringResource(string.search_hint_body),
                content = { BodyTypeFieldContent(state, navController).invoke(currentComposer, 0) }
            )
            renderVendorSearchBar(state.seller, { onStateUpdated(state) }, onFilterApplied)

            Row(modifier = Modifier.height(45.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(string.filter_txt_photo), modifier = Modifier.weight(1f))
                // The toggle first stores the new flag in a copied form, then reports PHOTO with
                // "true" or "false" as the value.
                Switch(
                    checked = state.hasPhoto,
                    onCheckedChange = {
                        onStateUpdated(state.copy(hasPhoto = it))
                        onFilterApplied(FilterKind.PHOTO,it.toString())
                    }
                )
            }
        }
    }
}

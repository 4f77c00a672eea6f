/*
 * Defines a fixed list of two filter suggestions and the composable that renders one of them. The
 * year suggestion has three static options. The price suggestion has three options whose values
 * come from Dynamic lambdas. SuggestionChip draws a header with an HTML description built from the
 * suggestion's label and a close icon, then a horizontal row of options. Selection and
 * suggest-next callbacks are handed straight to ContextBridge, which supplies the row's items. The
 * optional onClear is fired from the close icon.
 */
package app.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.di5.FilterOption
import app.di5.FilterSuggestion
import app.di5.FilterValueType
import app.ui.compose2.htmlStringResource
import motor.theme.LocalAppColors
import motor.theme.LocalAppTypography
import coches.net.R as AppResources
import com.fenlelia.motor.uikit.R as UiKitResources

/**
 * Sugerencias de filtros predefinidas
 */
val filterSuggestions = listOf(
    FilterSuggestion(
        "year", "Año", NewsFilter(0), listOf(
            FilterOption("Desde 2022", FilterValueType.Static),
            FilterOption("Desde 2020", FilterValueType.Static),
            FilterOption("Desde 2018", FilterValueType.Static)
        )
    ), FilterSuggestion(
        "price", "Precio", ContactOrigin(0), listOf(
            FilterOption("Hasta 5000", FilterValueType.Dynamic { minAvailablePrice }),
            FilterOption("Hasta 10000", FilterValueType.Dynamic { maxAvailablePrice }),
            FilterOption("Hasta 20000", FilterValueType.Dynamic { maxAvailablePrice }),

            )
    )
)

/**
 * Muestra una sugerencia de filtro con sus opciones seleccionables
 */
@Composable
fun SuggestionChip(
    filterSuggestion: FilterSuggestion,
    modifier: Modifier = Modifier,
    onFilterSelected: (FilterOption) -> Unit,
    onSuggestNext: (FilterSuggestion) -> Unit,
    onClear: (() -> Unit)? = null
) {
    // The caller's modifier is applied before the background, so any padding the caller passes
    // sits outside the coloured area.
    Column(
        modifier = modifier.background(
            LocalAppColors.current.background, shape = RectangleShape
        ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
        ) {
            // weight(1f) gives the text all width the 16dp icon leaves, keeping the icon at the
            // row's end; htmlStringResource inserts filterSuggestion.label into the description
            // string.
            Text(
                text = htmlStringResource(
                    AppResources.string.filter_suggester_description,
                    filterSuggestion.label
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 20.dp),
                style = LocalAppTypography.current.body,
            )

            // With the default null onClear, tapping the icon does nothing.
            Icon(
                painterResource(UiKitResources.drawable.uikit_ic_close),
                contentDescription = "--------",
                modifier = Modifier
                    .size(16.dp)
                    .clickable { onClear?.invoke() }
            )
        }
        // The 16dp horizontal content padding lines the first chip up with the header's 16dp
        // inset, and chips are 8dp apart.
        LazyRow(
            contentPadding = PaddingValues(16.dp, 0.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = ContextBridge(filterSuggestion, onFilterSelected, onSuggestNext),
        )
    }
}

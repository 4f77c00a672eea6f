/*
 * Depending on index, either registers the filter screens on a navigation graph or fills a lazy
 * list, and the three captured values mean different things in each case. For the graph, the form
 * state, activity and nav controller are captured when the graph is built and handed to each
 * screen's content. Each route is derived from the id of the matching form field, so routes follow
 * that state only when the graph is rebuilt. The list case emits an optional header and one row
 * per element.
 */
package app.filter.actions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.activity
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import coches.net.adList.views.FilterHistoryActivity
import coches.net.filter.BodyTypeFilterSection
import coches.net.filter.BrandSearchContent
import coches.net.filter.ColorFilterSection
import coches.net.filter.ComposeFilterActivity
import coches.net.filter.FormState
import coches.net.filter.FuelSearchContent
import coches.net.filter.ModelSearchContent
import coches.net.filter.ProvinceSearchContent
import coches.net.filter.SearchFormContent
import lists.ListHeader
import lists.ListRow

// Runs one of two builders, chosen by [index], on the captured values.
class FilterNavHostBuilder(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val index: Int
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (index) {
            // Case 0 needs first to be a SearchForm, second a ComposeFilterActivity and third a
            // NavController; any other types throw ClassCastException.
            0 -> {
                val builder = input as NavGraphBuilder
                // The brand route appends ?index={index}&modal={modal} to the brand id, and the
                // model route appends ?index={index} to the model id. index defaults to 0 through
                // FilterRowMapper(3) and modal to false through FilterNavArgumentBuilder(1). The
                // province, fuel, body type and color routes are their fields' ids with no
                // arguments.
                val state = first as FormState.SearchForm
                val activity = second as ComposeFilterActivity
                // The brand and model routes come from the first vehicle, so state.vehicles.vehiclesField
                // must not be empty or building the graph throws.
                val navController = third as NavController

                /**
                    Composable screen de búsqueda
                 */
                builder.composable(
                    route = "filters",
                    content = { SearchFormContent(activity, state, navController)(it) },
                )

                /**
                    Search History
                 */
                builder.activity("history") {
                    // The history destination launches FilterHistoryActivity as a separate
                    // activity rather than composing a screen.
                    activityClass = FilterHistoryActivity::class
                }

                /**
                    Selector de marcas y modelos
                 */
                builder.composable(
                        route = state.vehicles.vehiclesField[0].brand.id.plus("?index={index}&modal={modal}"),
                        arguments = listOf(
                                navArgument("modal") { FilterNavArgumentBuilder(1).invoke(this) },
                                navArgument("index") { FilterRowMapper(3).invoke(this) }
                        ),
                        content = { BrandSearchContent(activity, state, navController)(it) },
                )

                /**
                 * Selector de versiones y modelos
                 */
                builder.composable(
                        route = state.vehicles.vehiclesField[0].model.id.plus("?index={index}"),
                        arguments = listOf(
                                navArgument("index") { FilterRowMapper(3).invoke(this) },
                        ),
                        content = { ModelSearchContent(activity, state, navController)(it) },
                )

                /**
                    Selector de localidades
                 */
                builder.composable(
                        route = state.provinces.id,
                        content = { ProvinceSearchContent(state, activity, navController)(it) }
                )

                /*
                    Selectores de fuel
                 */
                builder.composable(
                    route = state.fuel.id,
                    content = { FuelSearchContent(activity, state, navController)(it) }
                )

                /**
                    Selector de tipo de carrocería
                 */
                builder.composable(
                        route = state.bodyType.id,
                        content = { BodyTypeFilterSection(activity, state, navController)(it) }
                )

                /**
                    Selector de color
                 */
                builder.composable(
                        route = state.color.id,
                        content = { ColorFilterSection(activity, state, navController)(it) }
                )
            }
            else -> {
                // List content: an optional header item followed by one item per row
                val scope = input as LazyListScope
                // An empty header list adds no header item, so the first row becomes the list's
                // first item.
                val header = first as List<*>
                if (header.isNotEmpty()) {
                    scope.item { ListHeader(header) }
                }
                // The rows must be an ArrayList, not just any List, or the cast throws; every row
                // gets the same captured modifier.
                val rows = second as ArrayList<*>
                val modifier = third as Modifier
                scope.items(rows) { row -> ListRow(row, modifier) }
            }
        }
    }
}

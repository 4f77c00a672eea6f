/*
 * Models an active-filter chip: its label, the filter kinds it covers, and a delete callback that
 * receives the search form.
 */
package app.filter.ui3

import app.filter.actions.FilterKind
import app.filter.group.FilterGroup
import coches.net.filter.FormState

class ActiveFilterChip(
    val text: String,
    val affectedFilters: List<FilterKind>,
    category: FilterGroup,
    val onDelete: (FormState.SearchForm) -> Any?
)

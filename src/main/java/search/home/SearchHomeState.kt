/*
 * Search home state: brand, province and price pickers plus counts.
 */
package search.home

import app.account.compose.FilterValue
import app.filter.ui3.PickerField
import app.filter.ui3.PickerFieldMultiSelection

/**
 * A null totalResults keeps an unknown count apart from zero.
 */
data class SearchHomeState(
    val brand: PickerField<FilterValue>,
    val provinces: PickerFieldMultiSelection,
    val priceTo: PickerField<FilterValue>,
    val priceFrom: PickerField<FilterValue>,
    val totalResults: Int?,
    val filterCount: Int
)

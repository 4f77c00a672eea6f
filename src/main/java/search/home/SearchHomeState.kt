package search.home

import app.account.compose.FilterValue
import app.filter.ui3.PickerField2
import app.filter.ui3.PickerFieldMultiSelection

internal data class SearchHomeState(
    val brand: PickerField2<FilterValue>,
    val provinces: PickerFieldMultiSelection,
    val priceTo: PickerField2<FilterValue>,
    val priceFrom: PickerField2<FilterValue>,
    val totalResults: Int?,
    val filterCount: Int
)

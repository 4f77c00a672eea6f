package filters

import app.filter2.FilterCategory

/**
 * The concept filters (search presets) each screen offers.
 */
enum class ConceptFilterList(val categories: List<FilterCategory>) {
    HOME(
        listOf(
            FilterCategory.FamiliarCategory.INSTANCE,
            FilterCategory.EcologicalCategory.INSTANCE,
            FilterCategory.UrbanCategory.INSTANCE,
        )
    ),
}

package filters

/** The filters picked so far. */
data class FiltersState(val selectedIds: List<String>)

package app.form.model

/**
 * One ad search: its filters, section and order, with what the listing needs besides them.
 */
data class AdSearch(
    val filter: SearchFilter = SearchFilter(),
    val vehicleType: VehicleType? = VehicleType.CAR,
    val order: OrderValue = OrderValue.RELEVANCE,
    val discardedAdIds: List<String> = emptyList(),
    val suggestionTitle: String? = null,
    val isLoggedUser: Boolean = false,
    val isSuggestion: Boolean = false,
)

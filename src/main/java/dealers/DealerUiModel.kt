package dealers

/**
 * A dealer as the dealers list shows it.
 */
data class DealerUiModel(
    val id: String,
    val name: String,
    val address: String,
    val logo: String?
)
